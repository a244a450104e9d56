/*
 * When bind runs, wires HelpActivity's layout views into its fields and attaches its click
 * handlers; unbind clears those fields. Both text rows and the toolbar's left image route taps to
 * the same onViewClicked method, which tells them apart by view id.
 */
package com.oblanor.investment.ui.me.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the bound layout lacks this id, so a
    // renamed id surfaces at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_hot_question, "field 'mTvHotQuestion' and method 'onViewClicked'");
    target.mTvHotQuestion = finder.castView(view, R.id.tv_hot_question, "field 'mTvHotQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_small_loan_strategy, "field 'mTvSmallLoanStrategy' and method 'onViewClicked'");
    target.mTvSmallLoanStrategy = finder.castView(view, R.id.tv_small_loan_strategy, "field 'mTvSmallLoanStrategy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    // The left title image gets a click listener but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvHotQuestion = null;
    target.mTvSmallLoanStrategy = null;
    target.mGridView = null;
  }
}
