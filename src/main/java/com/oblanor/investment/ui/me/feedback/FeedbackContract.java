package com.oblanor.investment.ui.me.feedback;

import com.oblanor.investment.base.WebCallbacks;

public interface FeedbackContract {

    interface View2 extends WebCallbacks.WebEventListener {
        /**
         * FeedbackActivity meets this with Activity.finish.
         */
        void finish();
    }

    interface Presenter<T> extends WebCallbacks.ResultCallback<T> {
        void submit();
    }

}
