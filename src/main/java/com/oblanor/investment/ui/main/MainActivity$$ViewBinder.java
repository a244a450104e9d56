/*
 * Looks up MainActivity's bottom RadioGroup and tip TextView by layout id and stores them in the
 * target's fields. The quoted field names go into the error from findRequiredView when an id is
 * missing. unbind clears both fields.
 */
package com.oblanor.investment.ui.main;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblanor.investment.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_bottom_bar, "field 'rgBottomBar'");
    // castView casts the found view to the field's declared type, RadioGroup here.
    target.rgBottomBar = finder.castView(view, R.id.rg_bottom_bar, "field 'rgBottomBar'");
    view = finder.findRequiredView(source, R.id.tv_small_loan_bottom_tip, "field 'mTvSmallLoanBottomTip'");
    target.mTvSmallLoanBottomTip = finder.castView(view, R.id.tv_small_loan_bottom_tip, "field 'mTvSmallLoanBottomTip'");
  }

  @Override
  public void unbind(T target) {
    target.rgBottomBar = null;
    target.mTvSmallLoanBottomTip = null;
  }
}
