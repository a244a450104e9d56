/*
 * Presenter behind the first loan step. It keeps the typed amount and the current term label in
 * fields as the view reports edits and seek moves, and clamps amounts above the maximum. On submit
 * it checks the amount, refreshes the term from the seek position, sends the step over the API and
 * stores amount, position and picker list through SPManager; the server's result code then picks
 * the next screen.
 */
package com.oblanor.investment.ui.loan.first;

import android.text.Editable;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.FirstStepInfo;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.utils.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

/**
 * @Description 借款第一步
 */

public class FirstStepLoanPresenter extends RxPresenter<FirstStepLoanContract.View>
        implements FirstStepLoanContract.Presenter<FirstStepLoanContract.View> {

    private ApiClient api;
    /**
     * Last amount text from the view; empty means nothing typed, which submit treats as 0.
     */
    private String amountText = "";
    private String monthText = "";
    private int minAmount = 500;
    /**
     * Bounds in currency units; the -1 checks below skip clamping when either is -1.
     */
    private int maxAmount = 5000000;

    @Inject
    FirstStepLoanPresenter(ApiClient apiClient) {
        this.api = apiClient;
    }

    private void submitFirstStep(final int amount, final String term, final int orderId) {
        // Opens the loading dialog; onClose on a reply or onRetry on an error closes it.
        view.onFinish();
        FirstStepInfo stepInfo = new FirstStepInfo();
        stepInfo.setAmount(amount);
        stepInfo.setLength(term);
        stepInfo.setId(orderId);
        addDisposable(api.submitFirstStep(stepInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpBean) o);
                    }

                    private void handleResult(@NonNull HttpBean httpBean) {
                        view.onClose();

                        int code = httpBean.getResultCode();
                        // 1023 sends the user to the small-amount recommendation with the same
                        // amount; 200 moves on and records amount and term on the order; any other
                        // code shows the server's message.
                        if (code == 1023) {
                            //跳转小额推荐
                            view.navigateToSmallRecommend(amount);
                        } else if (code == 200) {
                            view.navigateToSecondStep();
                            view.saveLoanInfo(amount, term);
                        } else {
                            view.onUrlChanged(httpBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        LogUtils.e(t.getMessage());
                        com.orhanobut.logger.Logger.e(t.getMessage(), new Object[0]);
                        view.onRetry();
                        // Other failures only close the dialog, with no message.
                        if (t instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    @Override
    public void onMonthSelected(int monthProgress) {
        switch (monthProgress) {
            case 0:
                monthText = "1个月";
                break;
            case 1:
                monthText = "3个月";
                break;
            case 2:
                monthText = "6个月";
                break;
            case 3:
                monthText = "12个月";
                break;
            case 4:
                monthText = "24个月";
                break;
            case 5:
                monthText = "36个月";
                break;
            case 6:
                monthText = "60个月";
                break;
            default:

        }
        // The highlight starts two characters from the end, so for 1个月 it is 1 and the unit is
        // enlarged. A progress outside 0 to 6 keeps the previous label.
        view.showMonthLabel(monthText, monthProgress == 7 ? monthText.length() - 4 : monthText.length() - 2);
        view.setMonthProgress(monthProgress);
    }

    @Override
    public void submit(int orderId, int monthProgress, SPManager spManager, List<PickerInfo> pickerList) {

        int intAmount = 0;
        if(!amountText.equals(""))
            intAmount = Integer.parseInt(amountText);

        // Checks run in order: missing, below 500, not a multiple of 100. For example 1250 fails
        // the last check with remainder 50 while 1300 passes; no upper limit is checked here since
        // input is clamped at 5000000 as it is typed.
        if (intAmount == 0) {
            view.onUrlChanged("请输入借款金额");
        } else if (intAmount < 500) {
            view.onUrlChanged("借款金额需在500到500万之间");
        } else if (intAmount % 100 != 0) {
            view.onUrlChanged("借款金额需为百的整数倍");
        } else {
            // Recomputes monthText from the given position so the term sent matches the seek bar
            // even if no move was reported.
            onMonthSelected(monthProgress);
            submitFirstStep(intAmount, monthText, orderId);
            // Written as the request starts, before its result is known, and read back by the
            // fragment on its next setup.
            spManager.putUidOrderData("amount", intAmount);
            spManager.putUidOrderData("month_progress", monthProgress);
            String key = "large_old_picker_list";
            spManager.putUidOrderData(key, buildPickerJson(monthText, pickerList));
            saveAmountOnce(spManager, intAmount);
        }
    }

    /**
     * Writes only while the key is empty, so the first submitted amount is kept and later ones are
     * ignored.
     */
    private void saveAmountOnce(SPManager spManager, int amount) {
        String lastAmountKey = "large_old_picker_list_amount";
        String lastAmount = (String) spManager.getUidOrderData(lastAmountKey, "");
        if (lastAmount.equals("")) {
            spManager.putUidOrderData(lastAmountKey, String.valueOf(amount));
        }
    }

    private String buildPickerJson(String term, List<PickerInfo> pickerList) {
        for (int i = 0; i < pickerList.size(); i++) {
            PickerInfo pickerInfo = pickerList.get(i);
            // Only the first length entry whose item key equals its current default is changed,
            // and the loop stops there; the list is edited in place.
            if (pickerInfo.getKey().equals("length") && pickerInfo.getItemKey().equals(pickerInfo.getItemDefaultValue())) {
                pickerInfo.setItemDefaultValue(term);
                pickerList.set(i, pickerInfo);
                break;
            }
        }
        return GsonUtil.toJson(pickerList);
    }

    @Override
    public void onAmountInputChanged(CharSequence s, int start) {
        // start > 1 means the change begins at the third character or later.
        if (start > 1 && minAmount != -1 && maxAmount != -1) {
            String amount = s.toString();
            int inAmount = Integer.parseInt(amount);
            // Example: typing 6000000 replaces the text with 5000000; setText re-enters the
            // watcher, which then sees a value within bounds.
            if (inAmount > maxAmount) {
                CharSequence temp = String.valueOf(maxAmount);
                view.setAmountText(temp.toString());
                this.amountText = temp.toString();
            } else if (inAmount < minAmount) {
                CharSequence temp = String.valueOf(minAmount);
            }
        }
    }

    @Override
    public void onAmountEdited(Editable s) {
        // Saved on every edit, including when the text becomes empty.
        amountText = s.toString();
        if (!amountText.equals("") && minAmount != -1 && maxAmount != -1) {
            int inAmount = 0;
            try {
                inAmount = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                inAmount = 0;
            }

            // Same clamp as onAmountInputChanged, here with a toast.
            if (inAmount > maxAmount) {
                ToastUtils.showToast("输入数字不能超过500万");
                view.setAmountText(String.valueOf(maxAmount));
            }
        }
    }

}
