/*
 * Wires SetPasswordActivity's views. bind looks up each view by id in the source and casts it into
 * the matching field on the target. It also gives four of the views a click listener that forwards
 * to onViewClicked. unbind clears the eight fields that bind filled. bind must run before the
 * activity touches those fields, and they are null again after unbind.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.aet_in_msg_code, "field 'mAetInMsgCode'");
    target.mAetInMsgCode = finder.castView(view, R.id.aet_in_msg_code, "field 'mAetInMsgCode'");
    view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'mTvAuthCode' and method 'onViewClicked'");
    target.mTvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'mTvAuthCode'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aet_in_new_pwd, "field 'mAetInNewPwd'");
    target.mAetInNewPwd = finder.castView(view, R.id.aet_in_new_pwd, "field 'mAetInNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_auth_text, "field 'mBtnAuthText' and method 'onViewClicked'");
    target.mBtnAuthText = finder.castView(view, R.id.btn_auth_text, "field 'mBtnAuthText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_select_agreement, "field 'mCbSelectAgreement'");
    target.mCbSelectAgreement = finder.castView(view, R.id.cb_select_agreement, "field 'mCbSelectAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement_intro, "field 'mTvAgreementIntro' and method 'onViewClicked'");
    target.mTvAgreementIntro = finder.castView(view, R.id.tv_agreement_intro, "field 'mTvAgreementIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_text, "field 'mMainTitleText'");
    target.mMainTitleText = finder.castView(view, R.id.main_title_text, "field 'mMainTitleText'");
    // The back view is looked up only for its listener. No field holds it, so unbind has nothing
    // to clear for it.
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
    // Clears the fields only; the listeners set in bind stay on the views.
    target.mTvPhone = null;
    target.mAetInMsgCode = null;
    target.mTvAuthCode = null;
    target.mAetInNewPwd = null;
    target.mBtnAuthText = null;
    target.mCbSelectAgreement = null;
    target.mTvAgreementIntro = null;
    target.mMainTitleText = null;
  }
}
