/*
 * ButterKnife view binder for ItemActivity and its subclasses. bind() looks up the views by id in
 * source, casts them into the target's fields and attaches the click handler. unbind() clears the
 * two fields.
 */
package com.oblanor.investment.ui.me.help.item;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

/**
 * Binds the list and the refresh layout by id, and routes the back image to onViewClicked.
 * HotActivity has no binder of its own, so ButterKnife uses this one for it.
 */
public class ItemActivity$$ViewBinder<T extends com.oblanor.investment.ui.me.help.item.ItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // onViewClicked is not run twice by one quick double tap.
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
    // The click listener on the back image is not removed here; only the two fields are cleared.
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
