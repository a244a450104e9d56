/*
 * Wires the views of AlertPwdActivity's layout into its fields and routes clicks to its single
 * onViewClicked handler. bind looks up each view by id and casts it to the field's type. For the
 * three clickable ids it also attaches a debouncing listener that forwards to onViewClicked.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class AlertPwdActivity$$ViewBinder<T extends AlertPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.tv_hello_user, "field 'mTvHelloUser'");
    target.mTvHelloUser = finder.castView(view, R.id.tv_hello_user, "field 'mTvHelloUser'");
    view = finder.findRequiredView(source, R.id.et_in_auth_code, "field 'mEtInAuthCode'");
    target.mEtInAuthCode = finder.castView(view, R.id.et_in_auth_code, "field 'mEtInAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_get_auth_code, "field 'mTvGetAuthCode' and method 'onViewClicked'");
    target.mTvGetAuthCode = finder.castView(view, R.id.tv_get_auth_code, "field 'mTvGetAuthCode'");
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.aet_set_new_pwd, "field 'mAetSetNewPwd'");
    target.mAetSetNewPwd = finder.castView(view, R.id.aet_set_new_pwd, "field 'mAetSetNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_sure_alert, "field 'mBtnSureAlert' and method 'onViewClicked'");
    target.mBtnSureAlert = finder.castView(view, R.id.btn_sure_alert, "field 'mBtnSureAlert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back image gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvHelloUser = null;
    target.mEtInAuthCode = null;
    target.mTvGetAuthCode = null;
    target.mAetSetNewPwd = null;
    target.mBtnSureAlert = null;
  }
}
