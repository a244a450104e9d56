/*
 * Keeps the latest password, new mobile and code as typed, enables the confirm button once all
 * three are non-empty, and checks them locally before calling ApiClient. validateAndRequestCode
 * leads to requestAuthCode, and validateAndSubmit leads to submitChange. Both requests combine the
 * held strings with an old mobile read from spManager. The HttpBean result code, or an error, is
 * then turned into view callbacks.
 */
package com.oblanor.investment.ui.me.setting.alert.phone;

import android.text.TextUtils;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.AlertPhoneCodeInfo;
import com.oblanor.investment.info.AlertPhoneInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

/**
 * Holds the form input as typed and calls ApiClient. The view is set through attachView.
 */
public class AlertPhonePresenter extends RxPresenter<AlertPhoneContract.View> implements AlertPhoneContract.Presenter<AlertPhoneContract.View> {

    private ApiClient apiService;

    /**
     * 旧手机号，从缓存读取，本地判断对应的手机号
     */
    private String oldMobile = "";
    /**
     * 新手机号，输入验证
     */
    private String newMobile = "";
    /**
     * 密码，输入验证
     */
    private String password = "";
    /**
     * 验证码，手机号，密码校验后获取
     */
    private String authCode = "";

    @Inject
    AlertPhonePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void submitChange(final SPManager spManager) {
        // oldMobile is read from the stored "mobile" entry only while it is still the empty
        // string, so later requests reuse the first value read.
        if (TextUtils.equals("", oldMobile)) {
            oldMobile = (String) spManager.get("mobile", "", "msg");
        }
        AlertPhoneInfo info = new AlertPhoneInfo();
        info.setOldMobile(oldMobile);
        info.setPassword(password);
        info.setMobile(newMobile);
        info.setCode(authCode);

        addDisposable(apiService.alterPhone(info).subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
            @Override
            public void onComplete() {
                // onComplete only closes the loading dialog; the outcome itself is handled in
                // onNext.
                view.onClose();
            }

            @Override
            public void onNext(@NonNull HttpBean httpBean) {
                handleChangeResult(httpBean);
            }

            public void handleChangeResult(@NonNull HttpBean result) {
                int resultCode = result.getResultCode();
                // Code 200 closes the page, toasts the server message and only then stores
                // newMobile as the "mobile" entry. Code 300 shows nothing, and any other code
                // toasts the server message; for example, code 500 leaves the page open and shows
                // only its message.
                if (resultCode == 200) {
                    view.closePage();
                    view.onUrlChanged(result.getResultMessage());
                    spManager.put("mobile", newMobile, "msg");
                } else if (resultCode == 300) {
                    // 300 不提示
                } else {
                    view.onUrlChanged(result.getResultMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                com.orhanobut.logger.Logger.e(throwable.getMessage());
                // NoNetworkException gets a fixed connection message; any other error also calls
                // onRetry before a generic failure message.
                if (throwable instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                } else {
                    view.onRetry();
                    view.onUrlChanged("修改手机号失败，请稍后再试");
                }
            }
        }));
    }

    @Override
    public void requestAuthCode(final SPManager spManager) {
        if (TextUtils.equals("", oldMobile)) {
            oldMobile = (String) spManager.get("mobile", "", "msg");
        }
        AlertPhoneCodeInfo info = new AlertPhoneCodeInfo();
        info.setOldMobile(oldMobile);
        info.setPassword(password);
        // The code request carries old mobile, password and new mobile, but no authCode.
        info.setMobile(newMobile);

        addDisposable(apiService.alterPhoneCode(info).subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
            @Override
            public void onComplete() {
                view.onClose();
            }

            @Override
            public void onNext(@NonNull HttpBean httpBean) {
                handleAuthCodeResult(httpBean);
            }

            public void handleAuthCodeResult(@NonNull HttpBean result) {
                int resultCode = result.getResultCode();
                // Codes 200 and 1008 both start the countdown; 300 is silent, and every other code
                // toasts the server message.
                if (resultCode == 200 || resultCode == 1008) {
                    view.startCountDown();
                } else if (resultCode == 300) {
                    // 300 不提示
                } else {
                    view.onUrlChanged(result.getResultMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                com.orhanobut.logger.Logger.e(throwable.getMessage());
                if (throwable instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                } else {
                    view.onRetry();
                    view.onUrlChanged("获取验证码失败，请稍后再试");
                }
            }
        }));
    }


    /**
     * Each setter stores the value and recomputes the confirm button state, so it calls into the
     * attached view.
     */
    void setPassword(String password) {
        this.password = password;
        updateButtonState();
    }

    void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
        updateButtonState();
    }

    void setAuthCode(String authCode) {
        this.authCode = authCode;
        updateButtonState();
    }

    void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
        updateButtonState();
    }

    /**
     * Checks only length, not format, and ignores oldMobile. Password "a", mobile "1" and code "x"
     * enable the button, and validateAndSubmit then rejects the password.
     */
    private void updateButtonState() {
        if (newMobile.length() > 0
                && authCode.length() > 0
                && password.length() > 0) {
            // enable
            view.setConfirmEnabled(true);
        } else {
            // disable
            view.setConfirmEnabled(false);
        }
    }

    /**
     * Checks password, then mobile, then code, and reports only the first rule that fails. For
     * example, an illegal password with an empty code yields the password message. submitChange
     * runs only when all three pass.
     */
    void validateAndSubmit(SPManager spManager) {
        boolean hasError = true;
        String errorMsg = "";
        if (Helper.isNotNullString(password) && Helper.isLegalPassword(password)) {
            if (Helper.isNotNullString(newMobile) && Helper.isPhoneNumber(newMobile)) {
                if (Helper.isNotNullString(authCode)) {
                    hasError = false;
                } else {
                    errorMsg = "请输入验证码";
                }
            } else {
                errorMsg = "请输入合法的手机号";
            }
        } else {
            errorMsg = "密码必须是8-16位且只能字母与数字";
        }
        if (!hasError) {
            submitChange(spManager);
        } else {
            view.onUrlChanged(errorMsg);
        }
    }

    /**
     * Checks in the opposite order to validateAndSubmit, mobile first and then password, and does
     * not check authCode at all. So a bad mobile and a bad password together show the mobile
     * message.
     */
    void validateAndRequestCode(SPManager spManager) {
        if (Helper.isNotNullString(newMobile) && Helper.isPhoneNumber(newMobile)) {
            if (Helper.isNotNullString(password) && Helper.isLegalPassword(password)) {
                requestAuthCode(spManager);
            } else {
                view.onUrlChanged("密码必须是8-16位且只能字母与数字");
            }
        } else {
            view.onUrlChanged("请输入合法的手机号");
        }
    }
}
