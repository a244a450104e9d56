/*
 * Pairs the presenter and view interfaces for the small-loan list screen: the presenter loads
 * loans, tags and order applications, and the view receives each result or an error.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.bean.SmallLoanTagBean;

import java.util.List;

/**
 * function :小额贷款合同类
 */

public interface SmallLoanContract {
    interface PresenterContract<T> extends BaseContract.RequestPresenter<T> {
        void loadSmallLoans();

        void loadTags();

        /**
         * Sends an order application; on success the presenter hands the result to showOrderApply.
         */
        void applyOrder();
    }

    interface ViewContract extends BaseContract.RequestView {
        void showSmallLoans(List<SmallLoanBean> smallLoans);

        void showOrderApply(OrderApplyBean order);

        void showError();

        void showTags(List<SmallLoanTagBean> tags);
    }
}
