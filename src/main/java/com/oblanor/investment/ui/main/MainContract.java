package com.oblanor.investment.ui.main;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

/**
 * View2 adds nothing beyond the web event callbacks. Presenter results go into SPManager.
 */
public interface MainContract {
    interface View2 extends BaseContract.RequestView {

    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void fetchIdentify(SPManager spManager);

        void fetchHideState(SPManager spManager);
    }
}
