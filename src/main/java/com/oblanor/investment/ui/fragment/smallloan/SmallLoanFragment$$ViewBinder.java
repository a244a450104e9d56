package com.oblanor.investment.ui.fragment.smallloan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SmallLoanFragment$$ViewBinder<T extends SmallLoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRgTab = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'"), R.id.rg_tab, "field 'mRgTab'");
        target.mTagFlowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'"), R.id.tagFlowLayout, "field 'mTagFlowLayout'");
        target.mFrameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'"), R.id.frameLayout, "field 'mFrameLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_large_loan, "field 'mBtnLargeLoan' and method 'onViewClicked'");
        target.mBtnLargeLoan = (Button) finder.castView(view, R.id.btn_large_loan, "field 'mBtnLargeLoan'");
        // The debouncing listener lets one click through and drops further clicks until it
        // re-enables, so a double tap applies only one order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mainTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'"), R.id.main_title_text, "field 'mainTitleText'");
        target.mainTitleImgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.main_title_img_right, "field 'mainTitleImgRight'"), R.id.main_title_img_right, "field 'mainTitleImgRight'");
    }

    /**
     * Nulls every bound view. Any view access after unbinding throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mRgTab = null;
        target.mTagFlowLayout = null;
        target.mFrameLayout = null;
        target.mRecyclerView = null;
        target.mBtnLargeLoan = null;
        target.mainTitleText = null;
        target.mainTitleImgRight = null;
    }
}
