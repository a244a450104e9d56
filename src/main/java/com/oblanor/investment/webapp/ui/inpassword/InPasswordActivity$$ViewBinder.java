/*
 * Binds InPasswordActivity's views by resource id: bind finds each required view in source, casts
 * it to the field's type and assigns it. It also wires the next button, the forgot-password text
 * and the title back text to the activity's onViewClicked. unbind clears the same seven fields.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class InPasswordActivity$$ViewBinder<T extends InPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout; the quoted field text
        // names the field in that failure.
        target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mIvPhone = finder.castView(finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'"), R.id.iv_phone, "field 'mIvPhone'");
        target.mAetInPhone = finder.castView(finder.findRequiredView(source, R.id.aet_in_phone, "field 'mAetInPhone'"), R.id.aet_in_phone, "field 'mAetInPhone'");
        View view;
        // For clickable views the found view is kept in a local, so the same instance gets both
        // the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        // ButterKnife's debouncing listener ignores a click that follows another too quickly, then
        // forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
        target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_main_title_back, "field 'mTvMainTitleBack' and method 'onViewClicked'");
        target.mTvMainTitleBack = finder.castView(view, R.id.tv_main_title_back, "field 'mTvMainTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitleText = finder.castView(finder.findRequiredView(source, R.id.main_title_text, "field 'mMainTitleText'"), R.id.main_title_text, "field 'mMainTitleText'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mTvPhone = null;
        target.mIvPhone = null;
        target.mAetInPhone = null;
        target.mBtnNext = null;
        target.mTvForgetPassword = null;
        target.mTvMainTitleBack = null;
        target.mMainTitleText = null;
    }
}
