/*
 * Holds the mobile, password and code typed on the forgot-password screen and turns them into
 * button state, validation messages and two network requests. The strings start empty and are
 * replaced wholesale by the fragment's text watchers, and each setter re-checks that all three are
 * non-empty. Both requests show the loading dialog through onFinish and register their
 * subscription with addDisposable. They dismiss the dialog through onClose or onRetry, and they
 * report only through the attached view.
 */
package com.oblanor.investment.ui.login.forget;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.ForgetPasswordInfo;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * 忘记密码
 */

public class ForgetPresenter extends RxPresenter<ForgetContract.View> implements ForgetContract.Presenter<ForgetContract.View> {
    private String password = "";
    private String mobile = "";
    private String code = "";
    private ApiClient apiService;

    @Inject
    ForgetPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void resetPassword() {
        view.onFinish();
        ForgetPasswordInfo forgetPasswordInfo = new ForgetPasswordInfo();
        forgetPasswordInfo.setCode(code);
        forgetPasswordInfo.setMobile(mobile);
        forgetPasswordInfo.setPassword(password);
        addDisposable(apiService.forgetPassword(forgetPasswordInfo).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object t) {
                // The observer is untyped, so onNext casts each item to HttpBean.
                handleResult((HttpBean) t);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e(throwable.getMessage(), new Object[0]);
                view.onRetry();
                // Every error dismisses the loading dialog, but only NoNetworkException shows a
                // message; other errors are just logged.
                if (throwable instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onComplete() {

            }

            void handleResult(HttpBean result) {
                view.onClose();
                // On success the screen pops back. Result code 300 shows nothing, and any other
                // failure shows the server's message.
                if (result.isStatusOK()) {
                    view.goBack();
                } else if (result.getResultCode() != 300) {
                    view.onUrlChanged(result.getResultMessage());
                }
            }
        }));
    }

    @Override
    public void sendVerificationCode() {
        view.onFinish();
        MobileInfo mobileInfo = new MobileInfo();
        mobileInfo.setMobile(mobile);
        addDisposable(apiService.sendForgetPasswordCode(mobileInfo).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object t) {
                handleResult((HttpBean) t);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e(throwable.getMessage(), new Object[0]);
                view.onRetry();
                if (throwable instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onComplete() {

            }

            void handleResult(HttpBean result) {
                view.onClose();
                // Result code 1008 starts the countdown just as success does, and code 300 again
                // shows no message.
                if (result.isStatusOK()
                        || result.getResultCode() == 1008) {
                    view.startCountdown();
                } else if (result.getResultCode() != 300) {
                    view.onUrlChanged(result.getResultMessage());
                }
            }
        }));
    }

    void setMobile(String mobile) {
        this.mobile = mobile;
        updateButtonState();
    }

    void setPassword(String password) {
        this.password = password;
        updateButtonState();
    }

    void setCode(String code) {
        this.code = code;
        updateButtonState();
    }


    /**
     * Example: with mobile and code filled but password empty, this passes false, so the submit
     * button stays gray and disabled.
     */
    private void updateButtonState() {
        // Enabled only when mobile, password and code are all filled in
        if (mobile.length() > 0 && password.length() > 0 && code.length() > 0) {
            view.setButtonEnabled(true);
        } else {
            view.setButtonEnabled(false);
        }
    }

    void validateAndSubmit() {
        // The checks run in order and the first failure picks the message. The first fires only
        // when mobile and code are both empty, then comes the phone format, then the password
        // rule; if all pass, the reset request is sent. Example: with mobile filled and code
        // empty, the first check is skipped and the phone check decides.
        boolean isFieldInvalid = false;
        String errorText = "";
        // Validate input
        if (!Helper.isNotNullString(mobile) && !Helper.isNotNullString(code)) {
            isFieldInvalid = true;
            errorText = "请输入手机号和验证码";
        } else if (!Helper.isPhoneNumber(mobile)) {
            isFieldInvalid = true;
            errorText = "请输入合法的手机号";
        } else if (!Helper.isLegalPassword(password)) {
            isFieldInvalid = true;
            errorText = "密码必须是8-16位且只能字母与数字";
        }
        if (!isFieldInvalid) {
            resetPassword();
        } else {
            view.onUrlChanged(errorText);
        }
    }

    /**
     * 发送验证码
     */
    void onSendCodeClicked() {
        // Only emptiness is checked here; the phone format is not checked before the code is
        // requested.
        if (mobile.isEmpty() || mobile.equals("")) {
            view.onUrlChanged("请先输入手机号码");
        } else {
            sendVerificationCode();
        }
    }
}
