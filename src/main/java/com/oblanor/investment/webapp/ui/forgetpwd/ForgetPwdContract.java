package com.oblanor.investment.webapp.ui.forgetpwd;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface ForgetPwdContract {

    /**
     * Callbacks that the forget-password presenter drives on the activity.
     */
    interface View extends BaseContract.RequestView {

        /**
         * Enables or disables the confirm-and-login button.
         */
        void setButtonEnabled(boolean enabled);

        void startCountDown();

        void onPasswordReset();

        /**
         * 登录成功
         */
        void onLoginSuccess();
    }


    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void login(SPManager spManager);

        void sendResetCode();

        void resetPassword();
    }
}
