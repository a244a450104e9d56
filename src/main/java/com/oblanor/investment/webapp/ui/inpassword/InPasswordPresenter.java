/*
 * Holds the login inputs for the password screen and performs the login request. The activity
 * feeds it through setAccount, setPassword and setLocation, then calls validateAndLogin, which
 * checks account, location and password in that order and only then calls doLogin. doLogin sends
 * the login on the io scheduler, observes on the Android main thread, stores the returned tokens
 * and reports the result to the view.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import android.text.TextUtils;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.info.PayLoanLoginInfo;
import com.oblanor.investment.webapp.info.Token;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class InPasswordPresenter extends RxPresenter<InPasswordContract.View> implements InPasswordContract.Presenter<InPasswordContract.View> {
    private PayLoanApi apiService;
    /**
     * Inputs start as empty strings and zero coordinates, and validateAndLogin treats those values
     * as missing.
     */
    private String appVersion = "";
    private String mobilePhone = "";
    private String password = "";
    private double latitude;
    private double longitude;

    @Inject
    InPasswordPresenter(PayLoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void doLogin(final SPManager spManager) {
        // Shows progress before the request; onClose in onComplete or onRetry in onError ends it.
        view.onFinish();
        PayLoanLoginInfo info = new PayLoanLoginInfo();
        info.setMobilePhone(mobilePhone);
        info.setUserPassword(password);
        info.setAppVersion(appVersion);
        // Coordinates are sent as their String.valueOf text, for example 31.2 becomes "31.2".
        info.setLoginLatitude(String.valueOf(latitude));
        info.setLoginLongitude(String.valueOf(longitude));
        // The token object carries fixed type and platform values with every login.
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("2");
        info.setToken(token);
        // The network call runs on the io scheduler and results come back on the main thread, so
        // the view methods below run there.
        addDisposable(apiService.login(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleLoginResult((PayLoanHttpBean<PayLoanLoginBean>) o);
                    }

                    private void handleLoginResult(@NonNull PayLoanHttpBean<PayLoanLoginBean> loanLoginBean) {
                        // Here only code 200 counts as success. Tokens are stored before
                        // onLoginSuccess because the activity reads the access token from
                        // storage there.
                        if (loanLoginBean.getCode() == 200) {
                            PayLoanLoginBean.TokenBean tokenBean = loanLoginBean.getData().getToken();
                            spManager.putPayLoanAccessToken("accessToken", tokenBean.getAccessToken());
                            spManager.putPayLoanRefreshToken("refreshToken", tokenBean.getRefreshToken());
                            view.onLoginSuccess();
                        } else {
                            view.onUrlChanged(loanLoginBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage());
                        // A NoNetworkException gets its own message and any other error a general
                        // one; both end with onRetry.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                            view.onRetry();
                        } else {
                            view.onUrlChanged("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    void setPassword(String password) {
        this.password = password;
        // An empty password disables the login button and any other value enables it; a null value
        // is not equal to "" here, so it enables the button.
        if (TextUtils.equals("", password)) {
            view.setNextButtonEnabled(false);
        } else {
            view.setNextButtonEnabled(true);
        }
    }

    void setAccount(String appVersion, String mobilePhone) {
        this.appVersion = appVersion;
        this.mobilePhone = mobilePhone;
    }

    void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void validateAndLogin(SPManager spManager) {
        // Fails fast with a message when the stored version or phone is empty, without checking
        // location or password.
        if (TextUtils.equals("", appVersion) || TextUtils.equals("", mobilePhone)) {
            view.onUrlChanged("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        // Either coordinate being exactly zero counts as no location, for example latitude 0 with
        // longitude 121.4 gives the location message.
        if (latitude != 0 && longitude != 0) {
            // Helper.isNoSpacePassword decides whether the password is accepted; only then is the
            // request sent.
            if (Helper.isNoSpacePassword(password)) {
                doLogin(spManager);
            } else {
                view.onUrlChanged("\u8bf7\u8f93\u5165\u4e0d\u5305\u542b\u7a7a\u683c\u76846-16\u4f4d\u7684\u5bc6\u7801\u683c\u5f0f");
            }
        } else {
            view.onUrlChanged("\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }
}
