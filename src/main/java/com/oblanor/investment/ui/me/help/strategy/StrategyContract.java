package com.oblanor.investment.ui.me.help.strategy;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.HelpBean;

import java.util.List;

public class StrategyContract {
    /**
     * View side: the request callbacks, plus receiving the loaded help entries.
     */
    interface View extends BaseContract.RequestView{

        void showList(List<HelpBean.ResultModelBean> helpList);
    }

    /**
     * Presenter side: result callbacks plus the load trigger.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void loadStrategies();
    }
}
