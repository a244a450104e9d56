/*
 * Pairs the help item screen's presenter and view. The view calls loadHelp, and the presenter
 * answers through showList or the inherited request callbacks.
 */
package com.oblanor.investment.ui.me.help.item;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.HelpBean;

import java.util.List;

public interface ItemContract {
    /**
     * View side: the request callbacks, plus receiving the help questions of one kind.
     */
    interface View extends BaseContract.RequestView {

        /**
         * Called only when the server replied with code 200. Other codes reach the view through
         * onUrlChanged with the server's message.
         */
        void showList(List<HelpBean.ResultModelBean> helpList);
    }

    /**
     * Presenter side: result callbacks plus the load trigger.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * @param id   the number HelpActivity sent, e.g. 3 for the third tile
         * @param type "type", "hot" or "strategy"
         */
        void loadHelp(int id, String type);
    }
}
