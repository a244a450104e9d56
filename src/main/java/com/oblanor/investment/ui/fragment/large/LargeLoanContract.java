package com.oblanor.investment.ui.fragment.large;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;

public interface LargeLoanContract {
    /**
     * onFinish and onUrlChanged come from RequestView. The presenter uses onUrlChanged to
     * show every message and error text.
     */
    interface ViewContract extends BaseContract.RequestView {

        /**
         * 返回申请订单
         */
        void showOrderApply(OrderApplyBean orderApplyBean);

        /**
         * 跳转到web页
         */
        void openWebPage(String type, MobilePageBean bean);

        /**
         * 隐藏进度条
         */
        void hideProgress();

        /**
         * 跳转到借款页
         */
        void openLoanMain(String type);

        /**
         * 存储taskid
         */
        void saveTaskId(String type, String taskId);

        /**
         * 重置taskid
         */
        void resetTaskId(String type);

        /**
         * 显示加载动画
         */
        @Override
        void onFinish();
    }

    /**
     * authType values passed to loadMobilePage: 0 for social security, 1 for accumulation fund.
     */
    interface PresenterContract<T> extends BaseContract.RequestPresenter<T> {
        /**
         * 借款申请单
         */
        void loadOrderApply();

        /**
         * 加载关联网页
         *
         * @param authType 0：社保，1:公积金
         */
        void loadMobilePage(int authType);

        /**
         * 社保验证导流
         */
        void verifySocialSecurity(String taskId);

        /**
         * 公积金验证导流
         */
        void verifyAccumulationFund(String taskId);
    }
}
