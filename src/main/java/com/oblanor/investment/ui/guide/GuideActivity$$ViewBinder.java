/*
 * Binds GuideActivity's views by id. bind finds the pager, the indicator row and the OK button in
 * the source and casts each into the target's fields, and it sends OK clicks to onViewClicked.
 * unbind clears those three fields.
 */
package com.oblanor.investment.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.mLlPointContent = finder.castView(finder.findRequiredView(source, R.id.ll_point_content, "field 'mLlPointContent'"), R.id.ll_point_content, "field 'mLlPointContent'");
    View view;
    // findRequiredView throws if btn_ok is missing, and the one view it returns is both stored in
    // mBtnOk and given the listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    // Butter Knife's debouncing listener ignores clicks that arrive while an earlier click is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewpager = null;
    target.mLlPointContent = null;
    target.mBtnOk = null;
  }
}
