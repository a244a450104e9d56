/*
 * Connects AlertPhoneActivity to its inflated layout. bind finds six views by id in source and
 * casts each one into the matching activity field. It also gives the get-code label, the confirm
 * button and the title back image a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind clears the six fields again.
 */
package com.oblanor.investment.ui.me.setting.alert.phone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class AlertPhoneActivity$$ViewBinder<T extends AlertPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so each id below
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tv_hello_user, "field 'mTvHelloUser'");
    target.mTvHelloUser = finder.castView(view, R.id.tv_hello_user, "field 'mTvHelloUser'");
    view = finder.findRequiredView(source, R.id.aet_in_old_pwd, "field 'mAetInOldPwd'");
    target.mAetInOldPwd = finder.castView(view, R.id.aet_in_old_pwd, "field 'mAetInOldPwd'");
    view = finder.findRequiredView(source, R.id.et_in_new_phone, "field 'mEtInNewPhone'");
    target.mEtInNewPhone = finder.castView(view, R.id.et_in_new_phone, "field 'mEtInNewPhone'");
    view = finder.findRequiredView(source, R.id.et_in_auth_code, "field 'mEtInAuthCode'");
    target.mEtInAuthCode = finder.castView(view, R.id.et_in_auth_code, "field 'mEtInAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_get_auth_code, "field 'mTvGetAuthCode' and method 'onViewClicked'");
    target.mTvGetAuthCode = finder.castView(view, R.id.tv_get_auth_code, "field 'mTvGetAuthCode'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_alert_no, "field 'mBtnAlertNo' and method 'onViewClicked'");
    target.mBtnAlertNo = finder.castView(view, R.id.btn_alert_no, "field 'mBtnAlertNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back image gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the six view fields; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvHelloUser = null;
    target.mAetInOldPwd = null;
    target.mEtInNewPhone = null;
    target.mEtInAuthCode = null;
    target.mTvGetAuthCode = null;
    target.mBtnAlertNo = null;
  }
}
