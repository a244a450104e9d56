/*
 * Pairs the share presenter, which starts a share request, with the view that receives the
 * resulting share data.
 */
package com.oblanor.investment.ui.fragment.me;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.ShareBean;

public interface ShareContract {

    interface ShareContractPresenter<T> extends BaseContract.RequestPresenter<T>{
        void requestShare();
    }

    interface ShareContractView extends BaseContract.RequestView{
        void showShareData(ShareBean.ResultModelBean data);
    }
}
