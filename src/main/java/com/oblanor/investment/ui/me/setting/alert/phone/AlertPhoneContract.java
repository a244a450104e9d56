package com.oblanor.investment.ui.me.setting.alert.phone;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface AlertPhoneContract {

    /**
     * View-side callbacks. AlertPhoneActivity implements this.
     */
    interface View extends BaseContract.RequestView {

        void closePage();

        void setConfirmEnabled(boolean enabled);

        void startCountDown();
    }

    /**
     * Presenter actions, where T is the view type passed to attachView.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {

        void submitChange(SPManager spManager);

        void requestAuthCode(SPManager spManager);

    }
}
