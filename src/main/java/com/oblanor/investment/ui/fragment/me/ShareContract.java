package com.oblanor.investment.ui.fragment.me;

import com.oblanor.investment.base.WebCallbacks;
import com.oblanor.investment.bean.ShareBean;

/**
 * Pairs the share presenter with its view. The view receives the server's share data on success.
 */
public interface ShareContract {

    interface ShareContractPresenter<T> extends WebCallbacks.ResultCallback<T>{
        void requestShare();
    }

    interface ShareContractView extends WebCallbacks.WebEventListener{
        void showShareData(ShareBean.ResultModelBean data);
    }
}
