package com.oblanor.investment.webapp.ui.inphone;

import com.oblanor.investment.base.WebCallbacks;
import com.oblanor.investment.utils.SPManager;

/**
 * Pairs the phone-entry presenter with its view.
 */
public interface InPhoneContract {
    interface Presenter<T> extends WebCallbacks.ResultCallback<T> {
        void checkMobileExist(SPManager spManager);
    }

    interface View2 extends WebCallbacks.WebEventListener {
        /**
         * The flag comes from the server's exist result and selects the next page.
         */
        void openNextPage(boolean isSetPassword);

        void setNextEnabled(boolean isNext);
    }
}
