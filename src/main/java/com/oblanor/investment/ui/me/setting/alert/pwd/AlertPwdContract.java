/*
 * Declares both sides of the password-change screen: the view callbacks the presenter drives, and
 * the presenter's two network requests. Each request takes the preferences manager so the phone
 * number can be read from storage.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface AlertPwdContract {
    /**
     * Loading-dialog and message callbacks come from RequestView.
     */
    interface AlertPwdContractView extends BaseContract.RequestView {
        //设置提交按钮的状态，true 能提交
        void setSubmitEnabled(boolean isEnabled);

        void logout();

        void startCountdown();
    }

    interface AlertPwdContractPresenter<T> extends BaseContract.RequestPresenter<T> {
        void sendAuthCode(SPManager spManager);

        void submitNewPassword(SPManager spManager);
    }
}
