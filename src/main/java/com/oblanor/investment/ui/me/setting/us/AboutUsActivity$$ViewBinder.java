/*
 * Looks up the about screen's four text views by id and stores them, cast to each field's type, in
 * the target's fields. It also routes taps on the toolbar's left image to onViewClicked through
 * ButterKnife's debouncing listener. unbind clears only the four fields, so the click listener
 * stays attached to its view.
 */
package com.oblanor.investment.ui.me.setting.us;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws at bind time if the layout lacks the id, and the message names the
    // field that needed it.
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'");
    target.mTvAppName = finder.castView(view, R.id.tv_app_name, "field 'mTvAppName'");
    view = finder.findRequiredView(source, R.id.tv_app_desc, "field 'mTvAppDesc'");
    target.mTvAppDesc = finder.castView(view, R.id.tv_app_desc, "field 'mTvAppDesc'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_copyRight, "field 'mTvCopyRight'");
    target.mTvCopyRight = finder.castView(view, R.id.tv_copyRight, "field 'mTvCopyRight'");
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvAppName = null;
    target.mTvAppDesc = null;
    target.mTvTel = null;
    target.mTvCopyRight = null;
  }
}
