/*
 * Wires OCRIDCardActivity to its layout using ButterKnife. bind looks up each view by id in
 * source, casts it and stores it in the matching field, and attaches a click listener that
 * forwards to onViewClicked on the five views listed in the activity's @OnClick. unbind clears the
 * same seventeen fields that bind sets, but it does not remove the click listeners. The quoted
 * strings only name the field or method in an error message when a view is missing or has the
 * wrong type.
 */
package com.oblanor.investment.webapp.ui.idcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class OCRIDCardActivity$$ViewBinder<T extends OCRIDCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view is reused, and it is kept only for views that also need a click listener,
        // so setOnClickListener can follow the cast.
        View view;
        // findRequiredView throws if the id is absent from the layout, so a layout without any of
        // these ids fails at bind time, not later with a null field.
        view = finder.findRequiredView(source, R.id.main_title_img_left, "field 'mainTitleImgLeft' and method 'onViewClicked'");
        target.mainTitleImgLeft = finder.castView(view, R.id.main_title_img_left, "field 'mainTitleImgLeft'");
        // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a
        // quick double tap reaches onViewClicked only once. Every handler passes the tapped view,
        // and the activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display content are found and cast in one expression with no listener.
        target.mainTitleText = finder.castView(finder.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText'"), R.id.main_title_text, "field 'mainTitleText'");
        target.mainTitleImgRight = finder.castView(finder.findRequiredView(source, R.id.main_title_img_right, "field 'mainTitleImgRight'"), R.id.main_title_img_right, "field 'mainTitleImgRight'");
        target.mainTitleTextRight = finder.castView(finder.findRequiredView(source, R.id.main_title_text_right, "field 'mainTitleTextRight'"), R.id.main_title_text_right, "field 'mainTitleTextRight'");
        target.commonToolbar = finder.castView(finder.findRequiredView(source, R.id.common_toolbar, "field 'commonToolbar'"), R.id.common_toolbar, "field 'commonToolbar'");
        // The front-side frame is clickable; the activity starts a front recognition from it.
        view = finder.findRequiredView(source, R.id.id_card_front_fl, "field 'idCardFrontFl' and method 'onViewClicked'");
        target.idCardFrontFl = finder.castView(view, R.id.id_card_front_fl, "field 'idCardFrontFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkIdCardFrontRl = finder.castView(finder.findRequiredView(source, R.id.check_id_card_front_rl, "field 'checkIdCardFrontRl'"), R.id.check_id_card_front_rl, "field 'checkIdCardFrontRl'");
        // The back-side frame is clickable and starts a back recognition.
        view = finder.findRequiredView(source, R.id.id_card_reverse_fl, "field 'idCardReverseFl' and method 'onViewClicked'");
        target.idCardReverseFl = finder.castView(view, R.id.id_card_reverse_fl, "field 'idCardReverseFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkIdCardReverseRl = finder.castView(finder.findRequiredView(source, R.id.check_id_card_reverse_rl, "field 'checkIdCardReverseRl'"), R.id.check_id_card_reverse_rl, "field 'checkIdCardReverseRl'");
        target.authTipTv = finder.castView(finder.findRequiredView(source, R.id.auth_tip_tv, "field 'authTipTv'"), R.id.auth_tip_tv, "field 'authTipTv'");
        target.realNameTv = finder.castView(finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'"), R.id.real_name_tv, "field 'realNameTv'");
        target.realIdCardTv = finder.castView(finder.findRequiredView(source, R.id.real_id_card_tv, "field 'realIdCardTv'"), R.id.real_id_card_tv, "field 'realIdCardTv'");
        target.showIdCardRl = finder.castView(finder.findRequiredView(source, R.id.show_id_card_rl, "field 'showIdCardRl'"), R.id.show_id_card_rl, "field 'showIdCardRl'");
        // The next button gets a listener here, but whether it is enabled is decided by the
        // activity's updateIdCardInfo.
        view = finder.findRequiredView(source, R.id.id_card_next_btn, "field 'idCardNextBtn' and method 'onViewClicked'");
        target.idCardNextBtn = finder.castView(view, R.id.id_card_next_btn, "field 'idCardNextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idCardFrontIv = finder.castView(finder.findRequiredView(source, R.id.id_card_front_iv, "field 'idCardFrontIv'"), R.id.id_card_front_iv, "field 'idCardFrontIv'");
        target.idCardReverseIv = finder.castView(finder.findRequiredView(source, R.id.id_card_reverse_iv, "field 'idCardReverseIv'"), R.id.id_card_reverse_iv, "field 'idCardReverseIv'");
        // The help text view is clickable and opens a help page from the activity.
        view = finder.findRequiredView(source, R.id.pay_loan_common_help_tv, "field 'payLoanCommonHelpTv' and method 'onViewClicked'");
        target.payLoanCommonHelpTv = finder.castView(view, R.id.pay_loan_common_help_tv, "field 'payLoanCommonHelpTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity's view tree be released. After unbind, any code
        // that touches these fields would get a NullPointerException.
        target.mainTitleImgLeft = null;
        target.mainTitleText = null;
        target.mainTitleImgRight = null;
        target.mainTitleTextRight = null;
        target.commonToolbar = null;
        target.idCardFrontFl = null;
        target.checkIdCardFrontRl = null;
        target.idCardReverseFl = null;
        target.checkIdCardReverseRl = null;
        target.authTipTv = null;
        target.realNameTv = null;
        target.realIdCardTv = null;
        target.showIdCardRl = null;
        target.idCardNextBtn = null;
        target.idCardFrontIv = null;
        target.idCardReverseIv = null;
        target.payLoanCommonHelpTv = null;
    }
}
