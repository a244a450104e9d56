/*
 * Pairs the cancel-reason view with its presenter. The view adds nothing to the base request view,
 * and the presenter adds only the reason submission.
 */
package com.oblanor.investment.ui.me.process.reason;

import com.oblanor.investment.base.BaseContract;

public interface CancelReasonContract {

    interface View extends BaseContract.RequestView {
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * Sends why the order, already cancelled, was given up.
         */
        void submitReason(int borrowOrderId, String reason);
    }
}
