/*
 * Drives a sign-up screen through three requests made with RxJava, run on the io scheduler and
 * observed on the Android main thread: an SMS code request, a registration, and a login that saves
 * the returned access and refresh tokens through SPManager. The package-level entry methods store
 * the form values and check them, and only then start the matching request. The public contract
 * methods send whatever values are stored at that moment. Every request reports back through the
 * same view callbacks: server code 200 means success, any other code shows the server's msg, and
 * errors are split into no-network and general failures.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import android.text.TextUtils;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.info.PayLoanLoginInfo;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;
import com.oblanor.investment.webapp.info.PayLoanRegisterInfo;
import com.oblanor.investment.webapp.info.Token;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter for the set-password screen. It keeps the form state and chains three steps: sendSmsCode
 * requests an SMS code, validateAndRegister registers, and loginWithLocation logs in and stores
 * the tokens. String fields start as "" so the empty checks work before any input arrives.
 */
public class SetPasswordPresenter extends RxPresenter<SetPasswordContract.View>
        implements SetPasswordContract.Presenter<SetPasswordContract.View> {
    /**
     * Injected through the constructor and used by all three requests.
     */
    private PayLoanApi payLoanApi;


    /**
     * The form values below are shared by the request methods, which read them when they build
     * each request body.
     */
    private String smsCode = "";
    private String mobilePhone = "";
    private String password = "";
    private String appVersion = "";
    /**
     * Both coordinates stay 0.0 until loginWithLocation stores them, so a login started earlier
     * sends "0.0" for each.
     */
    private double latitude, longitude;

    /**
     * Dagger builds the presenter through this constructor, as SetPasswordPresenterFactory shows.
     */
    @Inject
    SetPasswordPresenter(PayLoanApi payLoanApi) {
        this.payLoanApi = payLoanApi;
    }

    @Override
    public void requestSmsCode() {
        // Called before the request body is built, ahead of any result from the server.
        view.onFinish();

        PayLoanMobileInfo payLoanMobileInfo = new PayLoanMobileInfo();
        payLoanMobileInfo.setMobilePhone(mobilePhone);

        // Runs the request off the main thread and delivers results on it, so each view callback
        // below runs on the UI thread.
        Disposable disposable = payLoanApi.sendRegisterSmsCode(payLoanMobileInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean payLoanHttpBean) {

                        // Only code 200 counts as success. Any other code shows the server's msg
                        // text and tells the view that no code was sent.
                        if (payLoanHttpBean.getCode() == 200){
                            view.startCountDown();
                        }else {
                            view.onUrlChanged(payLoanHttpBean.getMsg());
                            view.onSmsCodeFailed();
                        }


                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every error is logged first. Only errors other than NoNetworkException
                        // also call onRetry.
                        Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onUrlChanged("获取验证码失败，请稍后再试");
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Under RxJava's contract onComplete does not follow onError, so onClose
                        // runs only after a normal end of the stream.
                        view.onClose();

                    }
                });

        // Hands the subscription to addDisposable from RxPresenter, the same as the other two
        // requests.
        addDisposable(disposable);


    }

    @Override
    public void register() {
        view.onFinish();
        PayLoanRegisterInfo payLoanRegisterInfo = new PayLoanRegisterInfo();
        payLoanRegisterInfo.setMobilePhone(mobilePhone);
        payLoanRegisterInfo.setCode(smsCode);
        payLoanRegisterInfo.setUserPassword(password);
        // The register-from value is a fixed 1 on every request.
        payLoanRegisterInfo.setRegisterFrom(1);

        Disposable disposable = payLoanApi.register(payLoanRegisterInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean payLoanHttpBean) {

                        // On a non-200 code only the message is shown, with no extra failure
                        // callback as in the SMS request.
                        if (payLoanHttpBean.getCode() == 200) {

                            view.onRegistered();
                        } else {
                            view.onUrlChanged(payLoanHttpBean.getMsg());
                        }


                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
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
                });

        addDisposable(disposable);


    }

    /**
     * Logs in with whatever mobilePhone, password, appVersion and coordinates were stored earlier.
     * Unlike the other two requests, it does not call onFinish itself.
     */
    @Override
    public void login(SPManager spManager) {


        PayLoanLoginInfo payLoanLoginInfo = new PayLoanLoginInfo();
        payLoanLoginInfo.setMobilePhone(mobilePhone);
        payLoanLoginInfo.setUserPassword(password);
        payLoanLoginInfo.setAppVersion(appVersion);

        // String.valueOf turns the stored doubles into text, so 31.2 is sent as "31.2".
        payLoanLoginInfo.setLoginLatitude(String.valueOf(latitude));
        payLoanLoginInfo.setLoginLongitude(String.valueOf(longitude));
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("2");
        payLoanLoginInfo.setToken(token);
        // The token's auth type and platform are fixed strings that come before the credentials in
        // the request, so they go with every login.
        Disposable disposable = payLoanApi.login(payLoanLoginInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean payLoanHttpBean) {

                        if (payLoanHttpBean.getCode() == 200) {

                            // On code 200 the response data is read as a PayLoanLoginBean, and its
                            // token bean supplies both values below.
                            PayLoanLoginBean payLoanLoginBean = (PayLoanLoginBean) payLoanHttpBean.getData();
                            PayLoanLoginBean.TokenBean tokenBean = payLoanLoginBean.getToken();

                            // Both tokens are written before onLoginSuccess, so the view can rely
                            // on them being stored.
                            spManager.putPayLoanAccessToken("accessToken", tokenBean.getAccessToken());


                            spManager.putPayLoanRefreshToken("refreshToken", tokenBean.getRefreshToken());
                            Logger.e("accessToken and refreshToken saved", new Object[0]);
                            view.onLoginSuccess();

                        } else {
                            view.onUrlChanged(payLoanHttpBean.getMsg());
                        }


                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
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
                });

        addDisposable(disposable);

    }


    /**
     * Stores the number before checking it, so register and login later use it even if it is
     * empty. Only an exact "" is rejected; a null number is not equal to "" and goes on to the
     * request.
     */
    void sendSmsCode(String payLoanMobilePhone) {
        mobilePhone = payLoanMobilePhone;
        if (TextUtils.equals("", payLoanMobilePhone)) {
            view.onUrlChanged("请检查您的手机号");
        } else {
            requestSmsCode();
        }
    }

    /**
     * Each change to the code or password rechecks whether the submit button may be enabled.
     */
    void setCode(String smsCode) {
        this.smsCode = smsCode;
        updateButtonState();
    }

    void setPassword(String password) {
        this.password = password;
        updateButtonState();
    }

    /**
     * The checks run in order and stop at the first failure, so only one message is shown. The SMS
     * code is not checked here, because updateButtonState keeps submit disabled while it is empty.
     */
    void validateAndRegister() {
        if (TextUtils.equals("", mobilePhone)) {
            view.onUrlChanged("请检查您的手机号");
        } else if (!Helper.isNoSpacePassword(password)) {
            view.onUrlChanged("请输入不包含空格的6-16位的密码格式");
        } else {
            register();
        }
    }

    /**
     * Values are stored before validation, so a later login call uses them even if this
     * call rejects them. A single zero coordinate counts as missing, e.g. (31.2, 0.0) is rejected.
     */
    void loginWithLocation(SPManager spManager, double latitude, double longitude, String appVersion) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.appVersion = appVersion;
        if (TextUtils.equals("", appVersion)) {
            view.onUrlChanged("登录失败，请稍后再试");
        } else if (latitude == 0 || longitude == 0) {
            view.onUrlChanged("获取位置信息失败，请打开GPS定位");
        } else {
            login(spManager);
        }
    }

    /**
     * The button is enabled only when both the code and the password are non-empty. For example,
     * code "1234" with password "" disables it. The phone number does not take part in this check.
     */
    private void updateButtonState() {
        if (TextUtils.equals("", smsCode) || TextUtils.equals("", password)) {
            view.setSubmitEnabled(false);
        } else {
            view.setSubmitEnabled(true);
        }
    }
}
