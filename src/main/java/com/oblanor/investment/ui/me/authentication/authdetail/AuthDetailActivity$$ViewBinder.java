/*
 * Binds the detail screen's two text views and its back button onto an AuthDetailActivity, and
 * clears the fields again on unbind.
 */
package com.oblanor.investment.ui.me.authentication.authdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class AuthDetailActivity$$ViewBinder<T extends AuthDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and cast to the field's type. The quoted description
    // names the field or method in lookup failure messages.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.mTvIdCard = (TextView) finder.castView(view, R.id.tv_id_card, "field 'mTvIdCard'");
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on its view.
    target.mTvUserName = null;
    target.mTvIdCard = null;
  }
}
