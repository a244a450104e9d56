/*
 * Wires the fragment's annotated views and click handler: bind looks up each required view in the
 * source, casts it into the target field, and routes clicks on the left title image and the right
 * title text to onViewClicked through debouncing listeners; unbind clears the four view fields.
 */
package com.oblanor.investment.ui.loan.large;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class LargeFragment$$ViewBinder<T extends com.oblanor.investment.ui.loan.large.LargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_img_left, "field 'mainTitleImgLeft' and method 'onViewClicked'");
    target.mainTitleImgLeft = finder.castView(view, R.id.main_title_img_left, "field 'mainTitleImgLeft'");
    // The debouncing listener suppresses rapid repeated clicks before onViewClicked applies its
    // own fast-click filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'");
    target.mainTitleText = finder.castView(view, R.id.main_title_text, "field 'mainTitleText'");
    view = finder.findRequiredView(source, R.id.main_title_img_right, "field 'mainTitleImgRight'");
    target.mainTitleImgRight = finder.castView(view, R.id.main_title_img_right, "field 'mainTitleImgRight'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The right title text is bound only for its click, with no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.main_title_text_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mainTitleImgLeft = null;
    target.mainTitleText = null;
    target.mainTitleImgRight = null;
    target.recycler = null;
  }
}
