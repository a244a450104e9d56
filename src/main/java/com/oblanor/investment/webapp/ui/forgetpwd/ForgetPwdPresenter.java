/*
 * Drives a forgot-password screen: the view pushes the mobile number, SMS code and new password
 * into fields here, and the presenter turns them into SMS-code, reset and login requests on
 * PayLoanApi. Each request subscribes on the io scheduler, delivers on the Android main thread and
 * is registered with addDisposable. A response with code 200 leads to a success callback on the
 * view, and any other code shows the server's msg through onUrlChanged. The fields are shared
 * state, so onCodeInput and onPasswordInput must run before checkAndResetPassword, and login
 * reuses mobilePhone and password as last set.
 */
package com.oblanor.investment.webapp.ui.forgetpwd;

import android.text.TextUtils;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.info.PayLoanForgetPwdInfo;
import com.oblanor.investment.webapp.info.PayLoanLoginInfo;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;
import com.oblanor.investment.webapp.info.Token;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class ForgetPwdPresenter extends RxPresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter<ForgetPwdContract.View> {

    private PayLoanApi apiService;
    /**
     * Empty-string defaults make the TextUtils.equals("", ...) checks treat input the view never
     * sent as missing; a null passed in is not equal to "" and counts as filled.
     */
    private String mobilePhone = "";
    private String code = "";
    private String password = "";
    private String appVersion = "";

    /**
     * Latitude and longitude stay 0 until loginWithLocation runs, and that method treats 0 in
     * either one as having no location.
     */
    private double latitude;
    private double longitude;

    @Inject
    ForgetPwdPresenter(PayLoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void resetPassword() {
        // onFinish is called before the request is built. Afterwards the view gets onClose on
        // completion, onRetry after a non-network error, and only a message after
        // NoNetworkException.
        view.onFinish();

        PayLoanForgetPwdInfo info = new PayLoanForgetPwdInfo();

        info.setCode(code);
        info.setMobilePhone(mobilePhone);
        info.setUserPassword(password);

        addDisposable(apiService.forgetPassword(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object value) {
                        handleResetResponse((PayLoanHttpBean) value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);

                        // The message depends on the error type: a NoNetworkException gets the
                        // network message, and every other error gets the server-failure message
                        // plus onRetry.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");

                        } else {
                            view.onUrlChanged("连接服务器失败，请稍后再试");
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    @Override
    public void sendResetCode() {
        view.onFinish();

        PayLoanMobileInfo info = new PayLoanMobileInfo();
        info.setMobilePhone(mobilePhone);
        // Reads only mobilePhone, which sendSmsCode has just set.
        addDisposable(apiService.sendForgetPwdSmsCode(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object value) {
                        handleCodeResponse((PayLoanHttpBean) value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);

                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");

                        } else {
                            view.onUrlChanged("获取验证码失败，请稍后再试");
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    private void handleCodeResponse(@NonNull PayLoanHttpBean response) {
        // startCountDown runs only for code 200; any other code shows msg, and no countdown
        // starts.
        if (response.getCode() == 200) {
            view.startCountDown();

        } else {
            view.onUrlChanged(response.getMsg());
        }
    }

    /**
     * The number is stored even when empty, and an empty value stops here with the phone-number
     * message and no request. For example, "" shows the message, while "13800000000" calls
     * sendResetCode.
     */
    void sendSmsCode(String mobile) {
        mobilePhone = mobile;
        if (TextUtils.equals("", mobile)) {
            view.onUrlChanged("请检查您的手机号");

        } else {
            sendResetCode();
        }
    }

    /**
     * Each change to the code or the password re-evaluates the submit button at once.
     */
    void onCodeInput(String code) {
        this.code = code;

        updateSubmitState();
    }

    void onPasswordInput(String password) {
        this.password = password;

        updateSubmitState();
    }

    private void updateSubmitState() {
        // The button needs both fields filled: code "123456" with password "" gives false, and
        // both filled gives true.
        if (TextUtils.equals("", code) || TextUtils.equals("", password)) {
            view.setButtonEnabled(false);

        } else {
            view.setButtonEnabled(true);
        }
    }

    private void handleResetResponse(@NonNull PayLoanHttpBean response) {
        if (response.getCode() == 200) {
            view.onPasswordReset();

        } else {
            view.onUrlChanged(response.getMsg());
        }
    }

    /**
     * Checks the mobile number first and the stored password second, using
     * Helper.isNoSpacePassword. The SMS code is not checked here; it is guarded only by the button
     * state from updateSubmitState.
     */
    void checkAndResetPassword(String mobile) {
        mobilePhone = mobile;
        if (TextUtils.equals("", mobile)) {
            view.onUrlChanged("请检查您的手机号");

        } else if (!Helper.isNoSpacePassword(password)) {
            view.onUrlChanged("请输入不包含空格的6-16位的密码格式");

        } else {
            resetPassword();
        }
    }

    /**
     * Parameters are saved before validation, so a rejected attempt still overwrites the stored
     * location and version. An empty appVersion is rejected before the location check.
     */
    void loginWithLocation(SPManager spManager, double latitude, double longitude, String appVersion) {
        this.appVersion = appVersion;
        this.latitude = latitude;
        this.longitude = longitude;

        if (TextUtils.equals("", appVersion)) {
            view.onUrlChanged("登录失败，请稍后再试");
        } else if (latitude == 0 || longitude == 0) {
            view.onUrlChanged("获取位置信息失败，请打开GPS定位");
        } else {
            login(spManager);
        }
    }

    @Override
    public void login(SPManager spManager) {
        PayLoanLoginInfo info = new PayLoanLoginInfo();
        info.setMobilePhone(mobilePhone);
        info.setUserPassword(password);
        info.setAppVersion(appVersion);
        // Coordinates go out as text from String.valueOf, e.g. 31.5 becomes "31.5".
        info.setLoginLatitude(String.valueOf(latitude));
        info.setLoginLongitude(String.valueOf(longitude));
        // The Token object carries fixed values, authType "1" and platform "2", on every login.
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("2");
        info.setToken(token);

        addDisposable(apiService.login(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object value) {
                        handleLoginResponse(spManager, (PayLoanHttpBean) value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);

                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");

                        } else {
                            view.onUrlChanged("登录失败，请稍后再试");
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }


    private void handleLoginResponse(SPManager spManager, @NonNull PayLoanHttpBean response) {
        if (response.getCode() == 200) {
            // getData is cast to PayLoanLoginBean and its token is dereferenced, so a 200 reply
            // without data or token would throw here.
            PayLoanLoginBean data = (PayLoanLoginBean) response.getData();
            PayLoanLoginBean.TokenBean token = data.getToken();

            // Both tokens are written before onLoginSuccess, so the success handler can read them
            // from SPManager.
            spManager.putPayLoanAccessToken("accessToken", token.getAccessToken());
            spManager.putPayLoanRefreshToken("refreshToken", token.getRefreshToken());

            view.onLoginSuccess();

        } else {
            view.onUrlChanged(response.getMsg());
        }
    }
}
