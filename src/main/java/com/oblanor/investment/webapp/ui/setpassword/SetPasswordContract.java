/*
 * Pairs the set-password screen's callbacks with its presenter's actions. The View adds
 * submit-state, countdown, SMS-failure, registration and login callbacks to RequestView, and the
 * Presenter adds login, SMS code and register requests.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface SetPasswordContract {
    interface View extends BaseContract.RequestView {

        void setSubmitEnabled(boolean value);

        void startCountDown();

        void onSmsCodeFailed();

        void onRegistered();

        void onLoginSuccess();
    }

    /**
     * The presenter receives its view through RequestPresenter.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {

        void login(SPManager spManager);

        void requestSmsCode();

        void register();

    }
}
