/*
 * Wires MessageActivity's list, content frame and refresh layout to views in the inflated layout,
 * failing binding if any id is missing, and sends back-image clicks to onViewClicked. unbind nulls
 * only those three fields.
 */
package com.oblanor.investment.ui.me.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class MessageActivity$$ViewBinder<T extends com.oblanor.investment.ui.me.message.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The back image is looked up only to attach the click listener and is kept in no field, yet a
    // missing view still fails binding. Debouncing drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mFlContent = null;
    target.mRefresh = null;
  }
}
