/*
 * Wires ForgetFragment's fields and click handling to the inflated layout. bind looks up each view
 * by id, casts it into the matching field, and gives three views a click listener that forwards to
 * onViewClicked; unbind clears the fields again. bind must run before the fragment touches any
 * bound field, and after unbind those fields are null.
 */
package com.oblanor.investment.ui.login.forget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class ForgetFragment$$ViewBinder<T extends ForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.input_account, "field 'inputAccount'");
    target.inputAccount = finder.castView(view, R.id.input_account, "field 'inputAccount'");
    view = finder.findRequiredView(source, R.id.input_verification_code, "field 'inputVerificationCode'");
    target.inputVerificationCode = finder.castView(view, R.id.input_verification_code, "field 'inputVerificationCode'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
    target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // The debouncing listener ignores a click that follows another before the listener has
    // re-enabled itself, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_check_box, "field 'agreementCheckBox'");
    target.agreementCheckBox = finder.castView(view, R.id.agreement_check_box, "field 'agreementCheckBox'");
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_check_text, "field 'agreementCheckText'");
    target.agreementCheckText = finder.castView(view, R.id.agreement_check_text, "field 'agreementCheckText'");
    // The title's left image is looked up only to attach the listener; it has no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are cleared; listeners already set stay on their views.
    target.inputAccount = null;
    target.inputVerificationCode = null;
    target.inputPassword = null;
    target.registerBtn = null;
    target.agreementCheckBox = null;
    target.sendCode = null;
    target.agreementCheckText = null;
  }
}
