/*
 * Connects a MeFragment to its inflated layout. bind looks up each view by id in source, casts it
 * into the matching field and gives each clickable view a debouncing listener that forwards to the
 * fragment's onViewClicked. unbind sets the stored fields back to null. bind must run before the
 * fragment reads any of these fields, and after unbind they are null again.
 */
package com.oblanor.investment.ui.fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

/**
 * T is bounded by MeFragment so the listeners can call onViewClicked and the binder can assign the
 * fragment's package-visible fields directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given description when an id is absent from source, so a
   * layout missing any of these ids stops binding at that view. The quoted text names the field or
   * method for that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // usernameText
    target.usernameText = finder.castView(finder.findRequiredView(source, R.id.username_text, "field 'usernameText'"),
        R.id.username_text, "field 'usernameText'");

    // certificationTip
    target.certificationTip = finder.castView(finder.findRequiredView(source, R.id.certification_tip, "field 'certificationTip'"),
        R.id.certification_tip, "field 'certificationTip'");

    // mRlInAuth
    View rlInAuth = finder.findRequiredView(source, R.id.rl_in_auth, "field 'mRlInAuth' and method 'onViewClicked'");
    // The view found once is used both for the field and for the click listener, so each entry
    // costs only one lookup.
    target.mRlInAuth = finder.castView(rlInAuth, R.id.rl_in_auth, "field 'mRlInAuth'");
    rlInAuth.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener passes each accepted click to doClick. Every listener in this
        // method calls the same onViewClicked, which tells the views apart by id.
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });

    // mainTitleText
    target.mainTitleText = finder.castView(finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'"),
        R.id.main_title_text, "field 'mainTitleText'");

    // mainTitleImgRight
    View mainTitleImgRight = finder.findRequiredView(source, R.id.main_title_img_right, "field 'mainTitleImgRight' and method 'onViewClicked'");
    target.mainTitleImgRight = finder.castView(mainTitleImgRight, R.id.main_title_img_right, "field 'mainTitleImgRight'");
    mainTitleImgRight.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });

    // mCallPhone
    View callPhone = finder.findRequiredView(source, R.id.call_phone, "field 'mCallPhone' and method 'onViewClicked'");
    target.mCallPhone = finder.castView(callPhone, R.id.call_phone, "field 'mCallPhone'");
    callPhone.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });

    // mLimitFootprint
    View limitFootprint = finder.findRequiredView(source, R.id.limit_footprint, "field 'mLimitFootprint' and method 'onViewClicked'");
    target.mLimitFootprint = finder.castView(limitFootprint, R.id.limit_footprint, "field 'mLimitFootprint'");
    limitFootprint.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });
    // The next four ids are click targets with no field, so one local variable is reused for each
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.check_progress, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });
    view = finder.findRequiredView(source, R.id.message_center, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });
    view = finder.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });
    view = finder.findRequiredView(source, R.id.opinion, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
       });
  }

  /**
   * Only the seven fields assigned in bind are cleared; the click listeners attached to the views
   * are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.usernameText = null;
    target.certificationTip = null;
    target.mRlInAuth = null;
    target.mainTitleText = null;
    target.mainTitleImgRight = null;
    target.mCallPhone = null;
    target.mLimitFootprint = null;
  }
}
