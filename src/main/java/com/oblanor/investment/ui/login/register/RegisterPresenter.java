/*
 * Holds the register form's state and turns it into server calls for the RegisterFragment view.
 * The text watchers feed mobile, password and code through the setters, each of which re-evaluates
 * the register button. sendCode and submitRegistration branch on the mode: sign-up uses
 * requestVerificationCode and register, which on success chains into login; old-user mode uses
 * checkOldUser and loginOldUser. Every request shows loading via view.onFinish, hides it with
 * onClose or onRetry, and hands its subscription to addDisposable. Both login paths end in
 * saveLoginData, which stores the tokens and profile before calling view.onLoginSuccess.
 */
package com.oblanor.investment.ui.login.register;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.OldUserInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter<RegisterContract.View> {
    /**
     * Starts as "" rather than null so the length checks in updateRegisterButton work before any
     * typing.
     */
    private String mobile = "";
    private String password = "";
    private String verificationCode = "";
    /**
     * Defaults to true to match the initially checked box; the fragment overwrites it just before
     * each submit.
     */
    private boolean agreementChecked = true;
    private ApiClient apiService;

    @Inject
    RegisterPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void requestVerificationCode(final String phone) {
        // onFinish shows the loading dialog here; onClose or onRetry in the callbacks hides it.
        view.onFinish();
        final MobileInfo info=new MobileInfo();
        info.setMobile(phone);
        io.reactivex.observers.DisposableObserver<HttpBean> observer=new io.reactivex.observers.DisposableObserver<HttpBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                // Errors only hide loading; a toast appears only for NoNetworkException, so any
                // other failure is silent apart from the log.
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onNext(HttpBean bean) {
                view.onClose();
                // Result code 1008 is handled like success and also starts the countdown; code 300
                // shows nothing, and any other failure shows the server's message.
                if (bean.isStatusOK() || bean.getResultCode() == 1008) {
                    //请求验证码后启动倒计时
                    view.startCountdown();
                } else if (bean.getResultCode() != 300) {
                    view.onUrlChanged(bean.getResultMessage());
                }
            }
        };
        // The subscription is added to the presenter's disposables instead of being left
        // unmanaged.
        addDisposable(apiService.sendMobileCode(info).subscribeWith(observer));
    }

    @Override
    public void register(final SPManager spManager) {
        view.onFinish();
        final RegisterInfo registerInfo=new RegisterInfo();
        registerInfo.setPassword(password);
        registerInfo.setMobile(mobile);
        registerInfo.setCode(verificationCode);
        io.reactivex.observers.DisposableObserver<HttpBean> observer=new io.reactivex.observers.DisposableObserver<HttpBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onNext(@NonNull HttpBean httpBean) {
                view.onClose();
                if (httpBean.isStatusOK()) {
                    // Login reads the mobile and password fields when it runs, so it uses whatever
                    // the form holds at that moment, normally the values just registered.
                    login(spManager);
                } else if (httpBean.getResultCode() != 300) {
                    view.onUrlChanged(httpBean.getResultMessage());
                }
            }
        };
        addDisposable(apiService.register(registerInfo).subscribeWith(observer));
    }

    @Override
    public void login(final SPManager spManager) {
        view.onFinish();
        final UserInfo userInfo = new UserInfo();
        // An empty TokenBean is attached, so the request carries a token object with nothing set.
        final UserInfo.TokenBean tokenBean = new UserInfo.TokenBean();
        userInfo.setMobile(mobile);
        userInfo.setPassword(password);
        userInfo.setToken(tokenBean);
        io.reactivex.observers.DisposableObserver<HttpBean<LoginBean>> observer=new io.reactivex.observers.DisposableObserver<HttpBean<LoginBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                LogUtils.e(e.getMessage());
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onNext(@NonNull HttpBean<LoginBean> bean) {
                view.onClose();
                if (bean.isStatusOK()) {
                    saveLoginData(spManager,bean);
                } else if (bean.getResultCode() != 300) {
                    view.onUrlChanged(bean.getResultMessage());
                }
            }
        };
        addDisposable(apiService.login(userInfo).subscribeWith(observer));
    }

    private void saveLoginData(SPManager spManager,HttpBean<LoginBean> bean) {
        // getResultModel() and getToken() are dereferenced directly, so a success response without
        // a result model or token throws here.
        LoginBean loginBean = bean.getResultModel();
        LoginBean.TokenBean token = bean.getResultModel().getToken();
        // Tokens are kept both in TokenHolder and in SPManager.
        TokenHolder.setAccessToken(token.getAccessToken());
        TokenHolder.setRefreshToken(token.getRefreshToken());
        // The userId is written to the "msg" section before onLoginSuccess runs, because the
        // fragment reads it back from there to bind the push alias.
        spManager.put("userId", token.getUserId(), "msg");
        spManager.putUidMsgData("refreshToken", token.getRefreshToken());
        spManager.putUidMsgData("accessToken", token.getAccessToken());
        spManager.putUidMsgData("isVerify", loginBean.getIsVerify());
        spManager.putUidMsgData("providentFundIdentify", loginBean.getProvidentFundIdentify());
        spManager.putUidMsgData("socialSecurityIdentify", loginBean.getSocialSecurityIdentify());
        spManager.putUserData("user_name",loginBean.getName());
        spManager.putUserData("user_id_card",loginBean.getIdNumber());
        spManager.put("mobile", bean.getResultModel().getMobile(),"msg");
        // Called last, so the view sees every value already saved.
        view.onLoginSuccess();
    }
    @Override
    public void loginOldUser(final SPManager spManager){
        view.onFinish();
        final OldUserInfo  oldUserInfo=new OldUserInfo();
        final UserInfo.TokenBean tokenBean = new UserInfo.TokenBean();
        oldUserInfo.setMobile(mobile);
        oldUserInfo.setPassword(password);
        // Unlike login, the old-user request also carries the verification code obtained through
        // checkOldUser.
        oldUserInfo.setCode(verificationCode);
        oldUserInfo.setToken(tokenBean);
        io.reactivex.observers.DisposableObserver<HttpBean<LoginBean>> observer=new io.reactivex.observers.DisposableObserver<HttpBean<LoginBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                LogUtils.e(e.getMessage());
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onNext(@NonNull HttpBean<LoginBean> bean) {
                view.onClose();
                if (bean.isStatusOK()) {
                    saveLoginData(spManager,bean);
                } else if (bean.getResultCode() != 300) {
                    view.onUrlChanged(bean.getResultMessage());
                }
            }
        };
        addDisposable(apiService.loginOldUser(oldUserInfo).subscribeWith(observer));

    }

    void setMobile(String mobile) {
        this.mobile = mobile;
        updateRegisterButton();
    }

    void setPassword(String password) {
        this.password = password;
        updateRegisterButton();
    }

    void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        updateRegisterButton();
    }

    /**
     * Example: mobile "13800000000", password "a", code "" gives a disabled button; typing any
     * code digit enables it. Only emptiness is checked here; format rules are left to
     * submitRegistration.
     */
    private void updateRegisterButton() {
        if (mobile.length() > 0 && password.length() > 0 && verificationCode.length() > 0) {
            view.setRegisterEnabled(true);
        } else {
            view.setRegisterEnabled(false);
        }
    }

    /**
     * Checks run in order and only the first failing message is shown. Nothing is sent unless
     * every check passes. Register mode calls register(); otherwise loginOldUser() is used.
     */
    void submitRegistration(boolean isRegister, SPManager spManager) {
        boolean err = false;
        String msg = "";

        // This branch fires only when both the mobile and the code fail isNotNullString; if either
        // passes, checking moves on to the phone format test.
        if (!Helper.isNotNullString(mobile) && !Helper.isNotNullString(verificationCode)) {
            err = true;
            msg = "请输入手机号和验证码";
        } else if (!Helper.isPhoneNumber(mobile)) {
            err = true;
            msg = "请输入合法的手机号";
        } else if (!Helper.isLegalPassword(password)) {
            err = true;
            msg = "密码必须是8-16位且只能字母与数字";
        } else if (!agreementChecked) {
            err = true;
            msg = "您必须阅读并同意用户协议哦~";
        }
        // No request starts on a validation error; only the toast is shown.
        if (!err) {
            if (isRegister){
                register(spManager);
            }else {
                loginOldUser(spManager);
            }
        } else {
            view.onUrlChanged(msg);
        }
    }


    void sendCode(boolean isRegister){
        //对应老用户接口验证老用户接口，注册用户应继续流程
        if (mobile.isEmpty()||mobile.equals("")){
            view.onUrlChanged("请先输入手机号码");
            return;
        }
        // Sign-up asks the server for a code directly; old-user mode goes through checkOldUser
        // instead.
        if (isRegister){
            requestVerificationCode(mobile);
        }else {
            checkOldUser(mobile);
        }
    }

    void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
    }

    /**
     * Same flow as requestVerificationCode but against the checkMobile endpoint: success or result
     * code 1008 starts the countdown, 300 is silent, and any other code shows the server message.
     */
    @Override
    public void checkOldUser(final String phone) {
        view.onFinish();
        final MobileInfo info=new MobileInfo();
        info.setMobile(phone);
        io.reactivex.observers.DisposableObserver<HttpBean> observer=new io.reactivex.observers.DisposableObserver<HttpBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onNext(HttpBean bean) {
                view.onClose();
                if (bean.isStatusOK() || bean.getResultCode() == 1008) {
                    //请求验证码后启动倒计时
                    view.startCountdown();
                } else if (bean.getResultCode() != 300) {
                    view.onUrlChanged(bean.getResultMessage());
                }
            }
        };
        addDisposable(apiService.checkMobile(info).subscribeWith(observer));
    }
}
