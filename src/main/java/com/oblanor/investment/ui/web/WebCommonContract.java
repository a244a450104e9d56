/*
 * Defines the two-way contract between the web screen and its presenter. The presenter forwards
 * intercepted URLs and drives the screen through View: navigation, dialogs, login checks and
 * task-id storage. The screen calls Presenter for titles, submissions and answers to alerts.
 */
package com.oblanor.investment.ui.web;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.SmallLoanListInfo;

import java.util.Map;

public interface WebCommonContract {
    /**
     * Besides UI actions, the view stores verification task ids and flags, so the presenter keeps
     * no persistent state of its own.
     */
    interface View extends BaseContract.RequestView {

        void loadUrl(String url);

        void showProgressDialog(String message);

        void dismissProgressDialog();

        void closeActivity();

        void onVerified(String type);

        /**
         * Returns whether the user may go on with the given flow; the presenter passes "" for
         * borrowing.
         */
        boolean checkLogin(String type);

        boolean isSocialSecurityVerified();

        boolean isProvidentFundVerified();

        void navigateToTooYoungTip();

        void showLeaveDialog(final String type, final String taskId);

        void clearTaskId(String type);

        void saveTaskId(String type, String taskId);

        /**
         * Must return "" when no task is stored, because the presenter compares against the empty
         * string.
         */
        String getTaskId(String type);

        void showConfirmDialog(String message, final int id);

        void onMobilePage(String type, MobilePageBean bean);

        void onOrderSuccess(OrderBean bean);

        void onSmallLoanBorrow(SmallLoanListInfo info, String loanType);

        void onIdentityLoaded(LargeIdentityBean bean);

        void openProcessPage();

        boolean isLoggedIn();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void handleUrl(String url, String field, String type);

        String getVerifyTitle(String type);

        void submitSocialSecurity(String taskId);

        void submitAccumulationFund(String taskId);

        /**
         * The map is built from the query of a publishBorrow route URL.
         */
        void submitBorrow(Map map);

        /**
         * confirm is 1 for the dialog's confirm button and 0 for its cancel button.
         */
        void submitAlert(int id, int confirm);
    }
}
