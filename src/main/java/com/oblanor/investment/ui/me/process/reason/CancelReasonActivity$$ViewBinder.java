/*
 * Connects CancelReasonActivity's radio group and text field to its layout and wires two buttons
 * to one click handler. unbind clears the fields again.
 */
package com.oblanor.investment.ui.me.process.reason;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

/**
 * Binds the reason views by id and routes the submit button and the back image to
 * onViewClicked.
 */
public class CancelReasonActivity$$ViewBinder<T extends CancelReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_reason, "field 'mRgReason'");
    // castView casts to the field's declared type. The quoted name appears in the exception if the
    // view is missing or has the wrong type.
    target.mRgReason = finder.castView(view, R.id.rg_reason, "field 'mRgReason'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'");
    target.mEtReason = finder.castView(view, R.id.et_reason, "field 'mEtReason'");
    // One debouncing listener serves both views, so a click that closely follows another is
    // dropped before reaching onViewClicked.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked tells the two buttons apart by their view id.
        target.onViewClicked(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.btn_submit_reason, "method 'onViewClicked'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on their views.
    target.mRgReason = null;
    target.mEtReason = null;
  }
}
