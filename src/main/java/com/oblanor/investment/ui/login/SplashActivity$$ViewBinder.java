/*
 * Binds the layout's tvSkip view to SplashActivity.tvSkip; findRequiredView fails if the view is
 * missing, and unbind sets the field back to null.
 */
package com.oblanor.investment.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblanor.investment.R;

public class SplashActivity$$ViewBinder<T extends com.oblanor.investment.ui.login.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSkip, "field 'tvSkip'");
    target.tvSkip = finder.castView(view, R.id.tvSkip, "field 'tvSkip'");
  }

  @Override
  public void unbind(T target) {
    target.tvSkip = null;
  }
}
