/*
 * Wires StrategyActivity's view fields to the inflated layout. bind looks up the back image and
 * the list by id and fails binding if either is missing. It casts each view into its field and
 * sends back-image clicks to onViewClicked. unbind nulls both fields so the activity stops holding
 * those views.
 */
package com.oblanor.investment.ui.me.help.strategy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class StrategyActivity$$ViewBinder<T extends com.oblanor.investment.ui.me.help.strategy.StrategyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_img_left, "field 'mMainTitleImgLeft' and method 'onViewClicked'");
    target.mMainTitleImgLeft = finder.castView(view, R.id.main_title_img_left, "field 'mMainTitleImgLeft'");
    // Debouncing drops rapid repeat taps on the back image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.mMainTitleImgLeft = null;
    target.mRecyclerView = null;
  }
}
