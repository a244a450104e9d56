/*
 * Pairs a loan form screen with its presenter: the presenter checks amount edits and builds the
 * submission, then calls back setOrderBean, onVerifySuccess, cacheFormData, setAmount or
 * navigateToProcess according to the server reply.
 */
package com.oblanor.investment.ui.loan.large;

import android.text.Editable;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.PickerInfo;

import java.util.List;
import java.util.Map;

public interface LargeContract {
    interface LargeViewContract extends BaseContract.RequestView {
        void setOrderBean(OrderBean result);

        void onVerifySuccess();

        void setAmount(String amount);

        void cacheFormData();

        void navigateToProcess();
    }

    interface LargePresenterContract<T> extends BaseContract.RequestPresenter<T> {
        void validateAmount(Editable editable);

        void onAmountChanged(CharSequence charSequence, int start);

        /**
         * conversionMap turns each picked display value into the value that is sent.
         */
        void submitLoan(List<PickerInfo> pickerList, Map<String, Object> conversionMap, String purpose, String amount, String authenticationType);
    }
}
