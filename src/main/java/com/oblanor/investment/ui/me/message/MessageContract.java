/*
 * Pairs the message screen's view, which receives a page of messages or a no-network signal, with
 * a presenter that starts a load.
 */
package com.oblanor.investment.ui.me.message;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.MessageBean;

import java.util.List;

public interface MessageContract {
    interface View extends BaseContract.RequestView {

        void showList(List<MessageBean.ResultModelBean> resultModel);

        void showNetworkError();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void loadMessages();
    }

}
