/*
 * Connects the step-two fragment to its layout: bind finds each required view in source, stores
 * four of them in the fragment's fields, and sends clicks on four views to the single
 * onViewClicked method. Each listener is a DebouncingOnClickListener, so repeated taps are
 * filtered once here and again by the fragment's own fast-click check. unbind clears only the four
 * field references.
 */
package com.oblanor.investment.ui.loan.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SecondStepLoanFragment$$ViewBinder<T extends SecondStepLoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so renaming a layout id breaks binding at runtime rather than at build time.
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    view = finder.findRequiredView(source, R.id.input_id_card, "field 'inputIdCard'");
    target.inputIdCard = finder.castView(view, R.id.input_id_card, "field 'inputIdCard'");
    view = finder.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'onViewClicked'");
    target.chooseAddress = finder.castView(view, R.id.choose_address, "field 'chooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_work_type, "field 'chooseWorkType' and method 'onViewClicked'");
    target.chooseWorkType = finder.castView(view, R.id.choose_work_type, "field 'chooseWorkType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and the next button get click listeners but no field, so the fragment tells
    // them apart only by the view id passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_text_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners attached in bind are left in place; only the field references are nulled.
   */
  @Override public void unbind(T target) {
    target.inputName = null;
    target.inputIdCard = null;
    target.chooseAddress = null;
    target.chooseWorkType = null;
  }
}
