/*
 * Groups the two interfaces that split the small-loan recommendation screen into a view and a
 * presenter. The presenter takes commands such as loading the list, the title or an order, and
 * answers through the view callbacks, which receive lists, text, colors, applied orders and web
 * pages to show.
 */
package com.oblanor.investment.ui.loan.small;

import android.support.annotation.ColorRes;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.utils.SPManager;

import java.util.List;

/**
 * 小额贷款接口
 */

public class SmallContract {

    interface SmallViewContract extends BaseContract.RequestView {

        void showRecommendList(List<SmallLoanBean> list);

        void showOrderDate(String date);

        /**
         * color is a color resource id, not a resolved color value, so the view must resolve it
         * against a context before applying it.
         */
        void showOrderStatus(String status, @ColorRes int color);

        void showOrderData(String date);

        void showTitle(String title, boolean closeIcon);

        void showOrderApplied(OrderApplyBean applyBean);

        void openWebPage(String url, MobilePageBean result);
    }

    /**
     * loadIdentifyFlags receives the stored preferences so the presenter can read user flags
     * without holding its own copy.
     */
    interface SmallPresenterContract<T> extends BaseContract.RequestPresenter<T> {
        void loadRecommendList(SmallLoanListInfo listInfo);

        void loadTitle(String type);

        void submitAuthType(int authType);

        void loadIdentifyFlags(SPManager spManager);

        void showOrder(OrderBean order);

        void startAKeyBorrow();

    }
}
