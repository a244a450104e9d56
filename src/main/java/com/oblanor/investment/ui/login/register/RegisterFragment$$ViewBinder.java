/*
 * Wires the register screen's layout views to RegisterFragment's fields and click handler, and
 * clears those fields again on unbind. bind() looks up each view by id, casts it to the field's
 * type and assigns it; four of the views (send code, register button, agreement text and the
 * title-bar back image) get a debouncing click listener that forwards to target.onViewClicked.
 * ButterKnife.unbind in RegisterFragment.onDestroyView reaches unbind() here, so the fields are
 * only valid between the two calls.
 */
package com.oblanor.investment.ui.login.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the description strings are only used in the error
    // ButterKnife raises when a required view is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.input_account, "field 'inputAccount'");
    target.inputAccount = finder.castView(view, R.id.input_account, "field 'inputAccount'");
    view = finder.findRequiredView(source, R.id.input_verification_code, "field 'inputVerificationCode'");
    target.inputVerificationCode = finder.castView(view, R.id.input_verification_code, "field 'inputVerificationCode'");
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on send code
    // does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
    target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_check_box, "field 'agreementCheckBox'");
    target.agreementCheckBox = finder.castView(view, R.id.agreement_check_box, "field 'agreementCheckBox'");
    view = finder.findRequiredView(source, R.id.agreement_check_text, "field 'agreementCheckText' and method 'onViewClicked'");
    target.agreementCheckText = finder.castView(view, R.id.agreement_check_text, "field 'agreementCheckText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_check_rl, "field 'agreementCheckRl'");
    target.agreementCheckRl = finder.castView(view, R.id.agreement_check_rl, "field 'agreementCheckRl'");
    // The back image has no field, only a click listener, which is why it does not appear in
    // unbind().
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; click listeners set in bind() stay on the views, which are
    // discarded with the view hierarchy.
    target.inputAccount = null;
    target.inputVerificationCode = null;
    target.sendCode = null;
    target.inputPassword = null;
    target.registerBtn = null;
    target.agreementCheckBox = null;
    target.agreementCheckText = null;
    target.agreementCheckRl = null;
  }
}
