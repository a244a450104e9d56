/*
 * Contract between the first loan step screen and its presenter: the presenter turns amount edits,
 * seek bar moves and the submit press into calls back on the view, which redraws labels, fills in
 * the order and moves to the next screen.
 */
package com.oblanor.investment.ui.loan.first;

import android.text.Editable;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.utils.SPManager;

import java.util.List;

/**
 * @Description 借款第一步
 */

public interface FirstStepLoanContract {

    interface View extends BaseContract.RequestView {
        void showMonthLabel(String monthText, int start);

        void navigateToSecondStep();

        void setMonthProgress(int monthProgress);

        void saveLoanInfo(int amount, String term);

        void navigateToSmallRecommend(int amount);

        void setAmountText(String text);
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void onMonthSelected(int monthProgress);

        void submit(int id, int monthProgress, SPManager spManager, List<PickerInfo> pickerList);

        void onAmountInputChanged(CharSequence s, int start);

        void onAmountEdited(Editable s);
    }
}
