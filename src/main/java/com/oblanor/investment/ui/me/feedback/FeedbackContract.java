/*
 * Extends the base request contracts: the view can finish itself, and the presenter can submit.
 */
package com.oblanor.investment.ui.me.feedback;

import com.oblanor.investment.base.BaseContract;

public interface FeedbackContract {

    interface View extends BaseContract.RequestView {
        void finish();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void submit();
    }

}
