/*
 * States what the in-progress orders presenter and its view call on each other. A load produces
 * either one page of orders or a network error, on top of the inherited request callbacks.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.InprogressBean;

/**
 * Contract between the in-progress orders presenter and its view.
 */
public interface InProgressContract {
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void loadOrders();
    }

    /**
     * The presenter calls these on the main thread with load results.
     */
    interface View extends BaseContract.RequestView {
        /**
         * Receives a single page from a code 200 reply. The fragment decides whether that page
         * replaces the list or is appended.
         */
        void showOrders(InprogressBean.ResultModelBean.OrdersBean ordersBean);

        /**
         * Called only for NoNetworkException, right after a toast has shown the connection
         * message.
         */
        void showNetworkError();
    }
}
