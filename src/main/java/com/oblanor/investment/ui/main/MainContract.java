package com.oblanor.investment.ui.main;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

/**
 * View adds nothing beyond the request callbacks. Presenter results go into SPManager.
 */
public interface MainContract {
    interface View extends BaseContract.RequestView {

    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void fetchIdentify(SPManager spManager);

        void fetchHideState(SPManager spManager);
    }
}
