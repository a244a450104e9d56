/*
 * Declares the password screen's contract: the view enables the login button and handles success,
 * and the presenter performs the login with SPManager storage.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface InPasswordContract {

    interface View extends BaseContract.RequestView {
        void setNextButtonEnabled(boolean isClickable);

        void onLoginSuccess();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void doLogin(SPManager spManager);
    }
}
