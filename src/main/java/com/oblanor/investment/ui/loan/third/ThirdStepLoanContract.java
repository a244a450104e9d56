/*
 * Declares the two sides of the third loan step. The view exposes picker rows by position, an
 * order setter and navigation or dialog hooks. The presenter receives the submitted inputs, single
 * selections, dialog answers and the picker lists to save.
 */
package com.oblanor.investment.ui.loan.third;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.utils.SPManager;

import java.util.List;
import java.util.Map;

public interface ThirdStepLoanContract {
    interface View extends BaseContract.RequestView {
        /**
         * In ThirdStepLoanFragment this reads the adapter row at that position.
         */
        PickerInfo getPickerItem(int position);

        void setPickerItem(int position, PickerInfo item);

        void setLoanOrder(OrderBean bean);

        void showRecommendPage();

        void showConfirmDialog(String message);

        void saveAndContinue();

        void openProcessPage();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * pickerList holds the current picker rows, and useInputText holds the free text from the
         * footer.
         */
        void submitLoanInfo(Map<String, Object> requestParams, List<PickerInfo> pickerList, Map<String, Object> conversionMap, String useInputText);

        void saveItemSelection(PickerInfo item, int position);

        /**
         * The fragment passes its current order-apply id as loanId, with type 0 when the dialog is
         * cancelled and 1 when it is confirmed.
         */
        void answerAlert(int loanId, int type);

        /**
         * The fragment calls this after storing its own picker rows, passing the large picker list
         * and its SPManager.
         */
        void saveOldPickerList(List<PickerInfo> largePickerList, SPManager spManager);

        void requestOrder(Map requestParams);
    }
}
