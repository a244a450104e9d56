/*
 * States what the loan detail presenter and its activity call on each other. A single method
 * either loads or cancels an order, and the view learns the result through showLoanDetail or
 * onCancelSuccess.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.LoanDetailBean;

/**
 * Contract between the loan detail presenter and LoanDetailActivity.
 */
public interface LoanDetailContract {
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * @param type 0 loads the order, 1 cancels it
         */
        void loadOrCancel(int borrowOrderId, int type);
    }

    interface View extends BaseContract.RequestView {
        /**
         * Called only when the load request, with type 0, gets a code 200 reply.
         */
        void showLoanDetail(LoanDetailBean.ResultModelBean bean);

        /**
         * The server accepted the cancellation.
         */
        void onCancelSuccess();
    }
}
