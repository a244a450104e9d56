/*
 * Binds LargeLoanFragment's views for ButterKnife. bind looks up the title TextView into
 * mainTitleText and gives each of the three loan entries a debouncing click listener that forwards
 * to the fragment's onViewClicked. findRequiredView fails if an id is missing from the inflated
 * layout, and the message names the field or method that needed it.
 */
package com.oblanor.investment.ui.fragment.large;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class LargeLoanFragment$$ViewBinder<T extends LargeLoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'");
    target.mainTitleText = finder.castView(view, R.id.main_title_text, "field 'mainTitleText'");
    view = finder.findRequiredView(source, R.id.tv_reserved_funds_loan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_social_loan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hand_in_loan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listeners set in bind stay on their views.
    target.mainTitleText = null;
  }
}
