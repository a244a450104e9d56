/*
 * Binds the list screen's RecyclerView, content FrameLayout and SwipeRefreshLayout into the
 * activity's fields by id. It also sends taps on the toolbar's left image to onViewClicked through
 * a debouncing listener. Each lookup fails at bind time if the layout lacks the id. unbind nulls
 * the three view fields, so code that runs after it must not touch them.
 */
package com.oblanor.investment.ui.me.smallloanslot;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SmallLoanSlotActivity$$ViewBinder<T extends SmallLoanSlotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mFlContent = null;
    target.mRefresh = null;
  }
}
