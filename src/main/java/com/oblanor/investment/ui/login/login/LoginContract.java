/*
 * Declares the two sides of the login screen's presenter–view pair. The presenter side starts the
 * verify and mobile-page requests. The view side answers with UI changes, task-id storage, and the
 * identification check that decides whether verification goes on.
 */
package com.oblanor.investment.ui.login.login;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.MobilePageBean;

/**
 * 登录页面mvp协议类
 */

public interface LoginContract {
    interface PresenterContract<T> extends BaseContract.RequestPresenter<T> {

        void requestSocialSecurityVerify(String taskId);

        void requestFundVerify(String taskId);

        void requestMobilePage(int authType);

        void onIdentifyChecked(String certificationType);
    }

    interface ViewContract extends BaseContract.RequestView {

        void setLoginButtonEnabled(boolean enabled);

        void onLoginSuccess();

        void openMobilePage(String type, MobilePageBean bean);

        void onIdentifyVerified(String type);

        void clearTaskId(String type);

        void saveTaskId(String type, String taskId);

        String getTaskId(String type);

        /**
         * In the shown view, a true result means the identification is still pending and
         * verification should continue.
         */
        boolean checkIdentifyStatus(String certificationType);
    }
}
