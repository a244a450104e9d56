/*
 * Holds the phone and password typed on the login screen and keeps the login button's enabled
 * state in step with them. It runs the login, mobile-page and verify requests as Rx subscriptions,
 * each handed to addDisposable. Results come back through view callbacks: onFinish and onClose
 * around a request, onRetry on errors, and onUrlChanged for messages. A successful login stores
 * tokens and profile data and calls onLoginSuccess. That call can come back here through
 * onIdentifyChecked to start a verify or mobile-page request.
 */
package com.oblanor.investment.ui.login.login;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.utils.TypeUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * 登录页面mvp的Presenter层
 */

public class LoginPresenter extends RxPresenter<LoginContract.ViewContract> implements
        LoginContract.PresenterContract<LoginContract.ViewContract> {

    private static final String TAG = "LoginPresenter";
    private ApiClient apiService;
    /**
     * Both start empty so the length checks work before any text arrives; the button stays
     * disabled until both are non-empty.
     */
    private String phone = "";
    private String password = "";

    @Inject
    LoginPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * Shows loading through onFinish, then sends the current phone and password with an empty
     * token object. The spManager passed in is the one the success handler writes into.
     */
    private void login(SPManager spManager) {
        view.onFinish();
        UserInfo userInfo = new UserInfo();
        UserInfo.TokenBean tokenBean = new UserInfo.TokenBean();
        userInfo.setMobile(phone);
        userInfo.setPassword(password);
        userInfo.setToken(tokenBean);

        Observable<HttpBean<LoginBean>> ob = apiService.login(userInfo);

        DisposableObserver<HttpBean<LoginBean>> ds =
                new DisposableObserver<HttpBean<LoginBean>>() {
                    @Override
                    public void onNext(@NonNull HttpBean<LoginBean> loginBeanHttpBean) {
                        handleResult(loginBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Lets the view dismiss loading through onRetry, and adds a message only
                        // for NoNetworkException; other errors are only logged.
                        Logger.e(e.getMessage(), new Object[0]);
                        LogUtils.e(TAG, e.getMessage());
                        view.onRetry();

                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(@NonNull HttpBean<LoginBean> result) {
                        // Loading is dismissed before the status is checked, for both outcomes.
                        view.onClose();
                        if (result.isStatusOK()) {
                            LoginBean model = result.getResultModel();
                            LoginBean.TokenBean tokenBean = result.getResultModel().getToken();
                            // onLoginSuccess reads "userId" and the push alias comes from it, so
                            // all of these writes must finish before that call at the end of this
                            // branch.
                            TokenHolder.setAccessToken(tokenBean.getAccessToken());
                            TokenHolder.setRefreshToken(tokenBean.getRefreshToken());
                            spManager.put("userId", tokenBean.getUserId(), "msg");
                            spManager.putUidMsgData("refreshToken", tokenBean.getRefreshToken());
                            spManager.putUidMsgData("accessToken", tokenBean.getAccessToken());
                            spManager.putUidMsgData("isVerify", model.getIsVerify());
                            spManager.putUidMsgData("providentFundIdentify",
                                    model.getProvidentFundIdentify());
                            spManager.putUidMsgData("socialSecurityIdentify",
                                    model.getSocialSecurityIdentify());
                            spManager.putUserData("user_name", model.getName());
                            spManager.putUserData("user_id_card", model.getIdNumber());


                            spManager.put("mobile", result.getResultModel().getMobile(), "msg");
                            view.onLoginSuccess();
                        } else {
                            // A failure with result code 300 shows no message; every other failing
                            // code shows the server's message.
                            if (result.getResultCode() != 300) {
                                view.onUrlChanged(result.getResultMessage());
                            }
                        }
                    }

                };

        addDisposable(ob.subscribeWith(ds));
    }

    /**
     * Each setter re-evaluates the button. For example, a phone with an empty password keeps it
     * disabled, and typing one password character enables it.
     */
    void setPhone(String phone) {
        this.phone = phone;
        updateLoginButtonState();
    }

    void setPassword(String password) {
        this.password = password;
        updateLoginButtonState();
    }

    private void updateLoginButtonState() {
        if (phone.length() > 0 && password.length() > 0) {
            view.setLoginButtonEnabled(true);
        } else {
            view.setLoginButtonEnabled(false);
        }
    }

    /**
     * The phone is checked before the password, so only the first failure is shown. A valid pair
     * starts the login request with the given spManager.
     */
    void validateAndLogin(SPManager spManager) {
        boolean error = false;
        String message = "";


        if (!Helper.isPhoneNumber(phone)) {
            error = true;
            message = "请输入合法的手机号";
        } else if (!Helper.isLegalPassword(password)) {
            error = true;
            message = "密码必须是8-16位且只能字母与数字";
        }


        if (!error) {
            login(spManager);
        } else {
            view.onUrlChanged(message);
        }
    }

    @Override
    public void onIdentifyChecked(String certificationType) {
        // Continues only while the view reports the identification as pending. A stored task id
        // of the type is re-verified; otherwise the type's mobile page is requested (auth type 0
        // social security, 1 provident fund).
        if (view.checkIdentifyStatus(certificationType)) {
            boolean socialSecurity = certificationType.equals("social_security");
            String taskId = view.getTaskId(certificationType);
            if (taskId.equals("")) {
                requestMobilePage(socialSecurity ? 0 : 1);
            } else if (socialSecurity) {
                requestSocialSecurityVerify(taskId);
            } else {
                requestFundVerify(taskId);
            }
        }
    }

    @Override
    public void requestMobilePage(int authType) {
        MobilePageInfo mobilePageInfo = new MobilePageInfo();
        mobilePageInfo.setAuthType(authType);
        Observable<HttpBean<MobilePageBean>> ob = apiService.getMobilePage(mobilePageInfo);
        DisposableObserver<HttpBean<MobilePageBean>> ds =
                new DisposableObserver<HttpBean<MobilePageBean>>() {
                    @Override
                    public void onNext(@NonNull HttpBean<MobilePageBean> resultData) {
                        if (resultData.isStatusOK()) {
                            view.openMobilePage(TypeUtils.getVerifyType(authType),
                                    resultData.getResultModel());
                        } else {
                            view.onUrlChanged(resultData.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // Only NoNetworkException produces a message; other errors are only
                        // logged.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        addDisposable(ob.subscribeWith(ds));
    }

    @Override
    public void requestSocialSecurityVerify(final String taskId) {
        view.onFinish();
        VerifyInfo verifyInfo = new VerifyInfo();
        verifyInfo.setTaskId(taskId);
        Observable<HttpBean> observable = apiService.verify(verifyInfo);
        DisposableObserver<HttpBean> disposableObserver = new DisposableObserver<HttpBean>() {
            @Override
            public void onNext(@NonNull HttpBean httpBean) {
                view.onClose();
                handleVerifyResult("social_security", httpBean, taskId);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                Logger.e(e.getMessage(), new Object[0]);
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(observable.subscribeWith(disposableObserver));
    }

    /**
     * Success reports the type as verified, and code 1048 also stores the task id. Every failure shows
     * the server message.
     */
    private void handleVerifyResult(String type, HttpBean httpBean, String taskId) {
        int resultCode = httpBean.getResultCode();
        if (httpBean.isStatusOK()) {
            view.onIdentifyVerified(type);
        } else if (resultCode == 1048) {
            view.saveTaskId(type, taskId);
            view.onUrlChanged(httpBean.getResultMessage());
        } else {
            view.onUrlChanged(httpBean.getResultMessage());
        }

        // The task id is cleared for code 200 or any of 1043, 1044, 1045 and 1047. For 1048 it
        // stays saved, so the next check reuses it. Any other code leaves the stored id as it was.
        if (resultCode == 200
                || resultCode == 1043
                || resultCode == 1044
                || resultCode == 1045
                || resultCode == 1047) {
            view.clearTaskId(type);
        }
    }

    @Override
    public void requestFundVerify(final String taskId) {
        view.onFinish();
        VerifyInfo verifyInfo = new VerifyInfo();
        verifyInfo.setTaskId(taskId);
        // The fund check uses verifyProvidentFund, while the social security check uses verify.
        Observable<HttpBean> observable = apiService.verifyProvidentFund(verifyInfo);
        DisposableObserver<HttpBean> disposableObserver = new DisposableObserver<HttpBean>() {
            @Override
            public void onNext(@NonNull HttpBean httpBean) {
                view.onClose();
                handleVerifyResult("accumulation_fund", httpBean, taskId);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                Logger.e(e.getMessage(), new Object[0]);
                view.onRetry();
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("网络连接失败，请检查您的网络");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(observable.subscribeWith(disposableObserver));
    }
}
