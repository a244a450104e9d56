package com.oblanor.investment.webapp.ui.forgetpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

/**
 * Binds layout views to ForgetPwdActivity fields. The three clickable views all route to
 * onViewClicked, which switches on the view id.
 */
public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // tv_phone
        View view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");

        // aet_in_msg_code
        view = finder.findRequiredView(source, R.id.aet_in_msg_code, "field 'mAetInMsgCode'");
        target.mAetInMsgCode = finder.castView(view, R.id.aet_in_msg_code, "field 'mAetInMsgCode'");

        // tv_auth_code
        view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'mTvAuthCode' and method 'onViewClicked'");
        target.mTvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'mTvAuthCode'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so the code
        // request and confirm are not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // aet_in_new_pwd
        view = finder.findRequiredView(source, R.id.aet_in_new_pwd, "field 'mAetInNewPwd'");
        target.mAetInNewPwd = finder.castView(view, R.id.aet_in_new_pwd, "field 'mAetInNewPwd'");

        // btn_auth_text
        view = finder.findRequiredView(source, R.id.btn_auth_text, "field 'mBtnAuthText' and method 'onViewClicked'");
        target.mBtnAuthText = finder.castView(view, R.id.btn_auth_text, "field 'mBtnAuthText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // cb_select_agreement
        view = finder.findRequiredView(source, R.id.cb_select_agreement, "field 'mCbSelectAgreement'");
        target.mCbSelectAgreement = finder.castView(view, R.id.cb_select_agreement, "field 'mCbSelectAgreement'");

        // tv_agreement_intro
        view = finder.findRequiredView(source, R.id.tv_agreement_intro, "field 'mTvAgreementIntro'");
        target.mTvAgreementIntro = finder.castView(view, R.id.tv_agreement_intro, "field 'mTvAgreementIntro'");

        // main_title_text
        view = finder.findRequiredView(source, R.id.main_title_text, "field 'mMainTitleText'");
        target.mMainTitleText = finder.castView(view, R.id.main_title_text, "field 'mMainTitleText'");

        // tv_main_title_back
        view = finder.findRequiredView(source, R.id.tv_main_title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvPhone = null;
        target.mAetInMsgCode = null;
        target.mTvAuthCode = null;
        target.mAetInNewPwd = null;
        target.mBtnAuthText = null;
        target.mCbSelectAgreement = null;
        target.mTvAgreementIntro = null;
        target.mMainTitleText = null;
    }
}
