/*
 * Defines the calls between the authentication screen and its presenter. Task-id storage goes
 * through the View, so the presenter reads and writes ids only through these methods.
 */
package com.oblanor.investment.ui.me.authentication;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.utils.SPManager;

public interface AuthContract {
    interface View extends BaseContract.RequestView {
        void loadData();

        void setAuthButtonEnabled(boolean enabled);

        void openWebPage(String type, MobilePageBean mobilePageBean);

        void onAuthPassed(String type);

        void clearTaskId(String authType);

        void saveTaskId(String authType, String taskId);

        /**
         * Returns the stored id for the type; AuthActivity returns "" when none has been saved.
         */
        String getTaskId(String authType);
    }

    /**
     * attachView and detachView come from the RequestPresenter they extend.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {

        /**
         * Takes the auth type as an int, while the other methods take it as a String.
         */
        void loadMobilePage(int authType);

        void verifyIdentity(SPManager spManager);

        void loadAuthType(String authType);

        void verifySocialSecurity(String taskId);

        void verifyAccumulationFund(String taskId);
    }
}
