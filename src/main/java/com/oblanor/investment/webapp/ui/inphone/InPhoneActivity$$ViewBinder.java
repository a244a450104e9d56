/*
 * Connects the views of an InPhoneActivity layout to the activity's fields and its click handler.
 * bind looks up each view by id through the finder, which fails with the given description if the
 * view is absent, and then casts it into the matching field. The next button and the title back
 * view both get debouncing listeners that forward to onViewClicked, so repeated fast taps reach
 * the activity once. unbind clears the five view fields but leaves the listeners on the views.
 */
package com.oblanor.investment.webapp.ui.inphone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class InPhoneActivity$$ViewBinder<T extends InPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'");
        target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
        view = finder.findRequiredView(source, R.id.aet_in_phone, "field 'mAetInPhone'");
        target.mAetInPhone = finder.castView(view, R.id.aet_in_phone, "field 'mAetInPhone'");
        // The description names both the field and the method because this one view fills mBtnNext
        // and also carries the click listener.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_title_text, "field 'mMainTitleTextBlack'");
        target.mMainTitleTextBlack = finder.castView(view, R.id.main_title_text, "field 'mMainTitleTextBlack'");
        // Only a listener is attached here; no field of InPhoneActivity holds the back view.
        view = finder.findRequiredView(source, R.id.tv_main_title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvPhone = null;
        target.mIvPhone = null;
        target.mAetInPhone = null;
        target.mBtnNext = null;
        target.mMainTitleTextBlack = null;
    }
}
