/*
 * Declares the calls between the completed-orders presenter and its view. The presenter loads a
 * page of orders or deletes one. The view receives the page, the outcome of a delete, or a network
 * failure.
 */
package com.oblanor.investment.ui.me.process.completed;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.InprogressBean;

public interface CompletedContract {
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void loadOrders();

        void deleteOrder();
    }

    interface View extends BaseContract.RequestView {
        void showOrders(InprogressBean.ResultModelBean.OrdersBean ordersBean);

        void showDeleteSuccess();

        void showDeleteFailure(String info);

        void showNetworkError();

    }
}
