/*
 * Binds only a click. The left title image must exist in the source, and its debounced clicks call
 * onViewClicked on the fragment. Since no view is stored on the target, unbind has nothing to
 * clear.
 */
package com.oblanor.investment.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class TooYoungTipFragment$$ViewBinder<T extends TooYoungTipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
