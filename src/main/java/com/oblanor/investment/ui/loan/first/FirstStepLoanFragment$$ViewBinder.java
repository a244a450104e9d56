/*
 * Wires the fragment's layout into its fields and clicks: three required views are looked up by id
 * and cast into the amount field, month seek bar and month label, and the title bar's left image
 * and right text both send clicks to one handler that tells them apart by view id.
 */
package com.oblanor.investment.ui.loan.first;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class FirstStepLoanFragment$$ViewBinder<T extends com.oblanor.investment.ui.loan.first.FirstStepLoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_loan, "field 'inputLoan'");
    target.inputLoan = finder.castView(view, R.id.input_loan, "field 'inputLoan'");
    view = finder.findRequiredView(source, R.id.seek_month, "field 'seekMonth'");
    target.seekMonth = finder.castView(view, R.id.seek_month, "field 'seekMonth'");
    view = finder.findRequiredView(source, R.id.loan_month, "field 'loanMonth'");
    target.loanMonth = finder.castView(view, R.id.loan_month, "field 'loanMonth'");
    // findRequiredView fails when the id is missing from the layout, so both title views must
    // exist; the debouncing listener drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_text_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay set on the views.
    target.inputLoan = null;
    target.seekMonth = null;
    target.loanMonth = null;
  }
}
