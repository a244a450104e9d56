/*
 * Finds AuthActivity's back image, name and ID-card inputs, and auth button by id and assigns them
 * to its fields. The back image and the button both send clicks to target.onViewClicked, which
 * switches on the view id.
 */
package com.oblanor.investment.ui.me.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;

public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_img_left, "field 'mMainTitleImgLeft' and method 'onViewClicked'");
    target.mMainTitleImgLeft = finder.castView(view, R.id.main_title_img_left, "field 'mMainTitleImgLeft'");
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_name, "field 'mInputName'");
    target.mInputName = finder.castView(view, R.id.input_name, "field 'mInputName'");
    view = finder.findRequiredView(source, R.id.input_id_card, "field 'mInputIdCard'");
    target.mInputIdCard = finder.castView(view, R.id.input_id_card, "field 'mInputIdCard'");
    view = finder.findRequiredView(source, R.id.btn_auth, "field 'mBtnAuth' and method 'onViewClicked'");
    target.mBtnAuth = finder.castView(view, R.id.btn_auth, "field 'mBtnAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here, and the click listeners stay on the views.
    target.mMainTitleImgLeft = null;
    target.mInputName = null;
    target.mInputIdCard = null;
    target.mBtnAuth = null;
  }
}
