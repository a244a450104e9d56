package com.oblanor.investment.webapp.ui.inphone;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

/**
 * Pairs the phone-entry presenter with its view.
 */
public interface InPhoneContract {
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void checkMobileExist(SPManager spManager);
    }

    interface View extends BaseContract.RequestView {
        /**
         * True for a number the server does not know yet: it gets a password set (registers);
         * a known number goes on to the password login.
         */
        void openNextPage(boolean isSetPassword);

        void setNextEnabled(boolean isNext);
    }
}
