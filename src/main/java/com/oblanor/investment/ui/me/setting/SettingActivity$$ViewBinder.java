/*
 * Connects SettingActivity's layout to its fields and its click handler. bind looks up each view
 * by id in the given source and stores it in the matching field of the target. For the clickable
 * views it also attaches a listener that passes the clicked view to onViewClicked, which tells the
 * rows apart by id. unbind clears the same seven fields, so it is paired with an earlier bind on
 * the same target.
 */
package com.oblanor.investment.ui.me.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SettingActivity$$ViewBinder<T extends com.oblanor.investment.ui.me.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the source has no view with this id,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_change_no, "field 'mTvChangeNo' and method 'onViewClicked'");
    target.mTvChangeNo = finder.castView(view, R.id.tv_change_no, "field 'mTvChangeNo'");
    // DebouncingOnClickListener ignores a click that follows an accepted one before the main
    // thread has moved on, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alert_pwd, "field 'mTvAlertPwd' and method 'onViewClicked'");
    target.mTvAlertPwd = finder.castView(view, R.id.tv_alert_pwd, "field 'mTvAlertPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
    // The push toggle and the new-version badge get no click listener here; the toggle is handled
    // by the checked-change listener the activity sets in initListeners.
    view = finder.findRequiredView(source, R.id.tb_message_push, "field 'mTbMessagePush'");
    target.mTbMessagePush = finder.castView(view, R.id.tb_message_push, "field 'mTbMessagePush'");
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_log_out, "field 'mBtnLogOut' and method 'onViewClicked'");
    target.mBtnLogOut = finder.castView(view, R.id.btn_log_out, "field 'mBtnLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClicked'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new, "field 'mTvNew'");
    target.mTvNew = finder.castView(view, R.id.tv_new, "field 'mTvNew'");
    // The back image in the title bar gets no field, only the click forwarding; onViewClicked
    // closes the screen for it.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvChangeNo = null;
    target.mTvAlertPwd = null;
    target.mTbMessagePush = null;
    target.mTvAboutUs = null;
    target.mBtnLogOut = null;
    target.mTvVersion = null;
    target.mTvNew = null;
  }
}
