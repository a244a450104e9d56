/*
 * Binds the fragment's views by ID when bind runs and clears them when unbind runs. Each field is
 * found with findRequiredView and then cast to the field's type. The large-loan button also gets a
 * debouncing click listener that forwards to onViewClicked. unbind nulls every bound field, so the
 * fragment holds no view references after its view is gone.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SmallLoanFragment$$ViewBinder<T extends SmallLoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description if the ID is absent from the
        // inflated layout, so the message names the field that failed.
        target.mRgTab = finder.castView(finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'"), R.id.rg_tab, "field 'mRgTab'");
        target.mTagFlowLayout = finder.castView(finder.findRequiredView(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'"), R.id.tagFlowLayout, "field 'mTagFlowLayout'");
        target.mFrameLayout = finder.castView(finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'"), R.id.frameLayout, "field 'mFrameLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        View view;
        // The button view is kept in a local, so the same instance is both cast into the field and
        // given the click listener.
        view = finder.findRequiredView(source, R.id.btn_large_loan, "field 'mBtnLargeLoan' and method 'onViewClicked'");
        target.mBtnLargeLoan = finder.castView(view, R.id.btn_large_loan, "field 'mBtnLargeLoan'");
        // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so one press
        // starts at most one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mainTitleText = finder.castView(finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'"), R.id.main_title_text, "field 'mainTitleText'");
        target.mainTitleImgRight = finder.castView(finder.findRequiredView(source, R.id.main_title_img_right, "field 'mainTitleImgRight'"), R.id.main_title_img_right, "field 'mainTitleImgRight'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays on the
        // button view.
        target.mRgTab = null;
        target.mTagFlowLayout = null;
        target.mFrameLayout = null;
        target.mRecyclerView = null;
        target.mBtnLargeLoan = null;
        target.mainTitleText = null;
        target.mainTitleImgRight = null;
    }
}
