/*
 * Defines the two-way contract for the home screen. The presenter side takes requests for device
 * registration, loan calculation by amount or term, marquee text, borrowing and user status. It
 * answers through the view side, which shows results, toggles the mail dot, refreshes or
 * navigates. Both sides extend the request-based base contract.
 */
package com.oblanor.investment.ui.fragment.home;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.utils.SPManager;

import java.util.List;

public interface HomeContract {

    /**
     * T is passed through unchanged to the base request presenter.
     */
    interface Presenter<T>
            extends BaseContract.RequestPresenter<T> {
        void checkDeviceRegistration(SPManager spManager);

        void calculateByAmount(int amount);

        void uploadDeviceInfo(String versionName, String IMEI, SPManager spManager);

        void calculateByMonth(int term);

        void loadMarqueeData();

        void selectBorrowType(String type);

        void startBorrowing();

        void loadUserStatus();

        void loadCalcData(SPManager spManager);
    }

    /**
     * Implemented by HomeFragment; it also carries the RequestView callbacks.
     */
    interface View
            extends BaseContract.RequestView {
        void navigateToLoan(OrderApplyBean orderApply);

        void setMarqueeData(List<String> datas);

        void showMonthPay(Double monthPay);

        void hideNewMailDot();

        void openWebPage(String type, String url);

        void refreshData();

        void showCalcResult(CalcBean calcResult);

        void showNewMailDot();

        void uploadDeviceInfo();
    }
}
