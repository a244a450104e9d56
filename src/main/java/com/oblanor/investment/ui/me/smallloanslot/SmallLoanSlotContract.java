/*
 * Pairs the list presenter with its view. loadData starts a request, and its rows come back
 * through showData, while a lost connection comes back through showNetworkError.
 */
package com.oblanor.investment.ui.me.smallloanslot;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;

import java.util.List;

public interface SmallLoanSlotContract {
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void loadData();
    }

    interface View extends BaseContract.RequestView {
        void showData(List<SmallLoanSlotMultipleInfo> list);

        void showNetworkError();
    }
}
