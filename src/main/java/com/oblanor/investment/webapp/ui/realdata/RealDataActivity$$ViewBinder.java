/*
 * Connects RealDataActivity's layout to its fields. bind finds each required view in source by id,
 * casts it into the matching target field and, for clickable views, installs a debouncing listener
 * that forwards to target.onViewClicked. Every listener calls that same method, so the activity
 * tells clicks apart only by view id. unbind sets the same eighteen fields back to null so the
 * activity stops holding views; listeners already set on views are left in place. The next button
 * gets a click listener but no field.
 */
package com.oblanor.investment.webapp.ui.realdata;

import android.view.View;

import com.oblanor.investment.R;

public class RealDataActivity$$ViewBinder<T extends com.oblanor.investment.webapp.ui.realdata.RealDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * source is whatever the finder searches for views, and target is the activity whose fields are
   * filled. Each lookup is independent, so the order of the blocks does not matter as long as each
   * listener stays with its own lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup; each setOnClickListener acts on the view found
    // just above it, so a listener moved away from its lookup would attach to the wrong view.
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string is
    // used only to name the field and method in that error.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "field 'mainTitleImgLeft' and method 'onViewClicked'");
    // castView casts to the field's declared type (ImageView here); a mismatch between layout and
    // field type is reported with the description instead of a bare ClassCastException.
    target.mainTitleImgLeft = finder.castView(view, R.id.main_title_img_left, "field 'mainTitleImgLeft'");
    // The debouncing listener drops a tap that comes too soon after an earlier one, so a double
    // tap does not, for example, send two SMS codes.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        // clickedView is the tapped view, and onViewClicked switches on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'");
    target.mainTitleText = finder.castView(view, R.id.main_title_text, "field 'mainTitleText'");
    view = finder.findRequiredView(source, R.id.real_data_name_et, "field 'realDataNameEt'");
    target.realDataNameEt = finder.castView(view, R.id.real_data_name_et, "field 'realDataNameEt'");
    // Rows with an option picker, such as marital status, are both a field (so their text can be
    // read and set) and a click target.
    view = finder.findRequiredView(source, R.id.real_marital_tv, "field 'realMaritalTv' and method 'onViewClicked'");
    target.realMaritalTv = finder.castView(view, R.id.real_marital_tv, "field 'realMaritalTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_data_company_et, "field 'realDataCompanyEt'");
    target.realDataCompanyEt = finder.castView(view, R.id.real_data_company_et, "field 'realDataCompanyEt'");
    view = finder.findRequiredView(source, R.id.real_address_tv, "field 'realAddressTv' and method 'onViewClicked'");
    target.realAddressTv = finder.castView(view, R.id.real_address_tv, "field 'realAddressTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_data_address_et, "field 'realDataAddressEt'");
    target.realDataAddressEt = finder.castView(view, R.id.real_data_address_et, "field 'realDataAddressEt'");
    view = finder.findRequiredView(source, R.id.real_data_common_use_phone_num_et, "field 'realDataCommonUsePhoneNumEt'");
    target.realDataCommonUsePhoneNumEt = finder.castView(view, R.id.real_data_common_use_phone_num_et, "field 'realDataCommonUsePhoneNumEt'");
    // This view is also handed to the countdown when a code is sent, so it needs both a field and
    // a listener.
    view = finder.findRequiredView(source, R.id.real_data_send_code_tv, "field 'realDataSendCodeTv' and method 'onViewClicked'");
    target.realDataSendCodeTv = finder.castView(view, R.id.real_data_send_code_tv, "field 'realDataSendCodeTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.urgency_phone_tip_tv, "field 'urgencyPhoneTipTv'");
    target.urgencyPhoneTipTv = finder.castView(view, R.id.urgency_phone_tip_tv, "field 'urgencyPhoneTipTv'");
    // Each contact has two clickable rows: a relation row that opens an option picker and a phone
    // row that starts the contact permission request.
    view = finder.findRequiredView(source, R.id.real_data_urgency_family_tv, "field 'realDataUrgencyFamilyTv' and method 'onViewClicked'");
    target.realDataUrgencyFamilyTv = finder.castView(view, R.id.real_data_urgency_family_tv, "field 'realDataUrgencyFamilyTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_data_family_name_et, "field 'realDataFamilyNameEt'");
    target.realDataFamilyNameEt = finder.castView(view, R.id.real_data_family_name_et, "field 'realDataFamilyNameEt'");
    view = finder.findRequiredView(source, R.id.real_data_urgency_family_phone_tv, "field 'realDataUrgencyFamilyPhoneTv' and method 'onViewClicked'");
    target.realDataUrgencyFamilyPhoneTv = finder.castView(view, R.id.real_data_urgency_family_phone_tv, "field 'realDataUrgencyFamilyPhoneTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_data_urgency_friend_tv, "field 'realDataUrgencyFriendTv' and method 'onViewClicked'");
    target.realDataUrgencyFriendTv = finder.castView(view, R.id.real_data_urgency_friend_tv, "field 'realDataUrgencyFriendTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_data_friend_name_et, "field 'realDataFriendNameEt'");
    target.realDataFriendNameEt = finder.castView(view, R.id.real_data_friend_name_et, "field 'realDataFriendNameEt'");
    view = finder.findRequiredView(source, R.id.real_data_urgency_friend_phone_tv, "field 'realDataUrgencyFriendPhoneTv' and method 'onViewClicked'");
    target.realDataUrgencyFriendPhoneTv = finder.castView(view, R.id.real_data_urgency_friend_phone_tv, "field 'realDataUrgencyFriendPhoneTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar is bound only so its background colour can be set; it has no listener.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'commonToolbar'");
    target.commonToolbar = finder.castView(view, R.id.common_toolbar, "field 'commonToolbar'");
    view = finder.findRequiredView(source, R.id.real_send_code_et, "field 'realSendCodeEt'");
    target.realSendCodeEt = finder.castView(view, R.id.real_send_code_et, "field 'realSendCodeEt'");
    // The next button has no field, so unbind has nothing to clear for it and the activity never
    // reads it.
    view = finder.findRequiredView(source, R.id.real_next_btn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only fields are cleared here, in any order; the views keep their listeners, which still point
   * at target.
   */
  @Override public void unbind(T target) {
    target.mainTitleImgLeft = null;
    target.mainTitleText = null;
    target.realDataNameEt = null;
    target.realMaritalTv = null;
    target.realDataCompanyEt = null;
    target.realAddressTv = null;
    target.realDataAddressEt = null;
    target.realDataCommonUsePhoneNumEt = null;
    target.realDataSendCodeTv = null;
    target.urgencyPhoneTipTv = null;
    target.realDataUrgencyFamilyTv = null;
    target.realDataFamilyNameEt = null;
    target.realDataUrgencyFamilyPhoneTv = null;
    target.realDataUrgencyFriendTv = null;
    target.realDataFriendNameEt = null;
    target.realDataUrgencyFriendPhoneTv = null;
    target.commonToolbar = null;
    target.realSendCodeEt = null;
  }
}
