/*
 * Validates and submits the loan form, and caps the amount field while it is edited. submitLoan
 * builds a request map from the authentication type, purpose, amount and form rows, and stops with
 * a toast message at the first failed check. submitRequest shows the loading state, sends the map
 * and turns the reply into view callbacks. The two edit callbacks share inputText and the min and
 * max bounds; either bound set to -1 turns their checks off.
 */
package com.oblanor.investment.ui.loan.large;

import android.text.Editable;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LargePresenter extends RxPresenter<LargeContract.LargeViewContract> implements LargeContract.LargePresenterContract<LargeContract.LargeViewContract> {

    private ApiClient apiService;
    private int minAmount = 5000;
    private int maxAmount = 5000000;
    private String inputText = "";

    @Inject
    LargePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    private void submitRequest(Map<String, Object> map) {
        // Loading is shown before the call; the reply path ends in onClose and the error path in
        // onRetry, both of which dismiss it.
        view.onFinish();

        addDisposable(apiService
                .getOrderDetail(map)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<OrderBean>>() {
                    @Override
                    public void onNext(@NonNull HttpBean<OrderBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        com.orhanobut.logger.Logger.e(t.getMessage());
                        view.onRetry();
                        if (t instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(@NonNull HttpBean<OrderBean> response) {
                        view.onClose();
                        // onVerifySuccess runs before setOrderBean, so the next fragment is pushed
                        // before the order is stored on the activity.
                        if (response.isStatusOK()) {
                            view.onVerifySuccess();
                            view.setOrderBean(response.getResultModel());
                            view.cacheFormData();
                        } else {
                            // Result code 1030 sends the user to the process screen; any other
                            // failure shows the server's message.
                            if (response.getResultCode() == 1030) {
                                view.navigateToProcess();
                            } else {
                                view.onUrlChanged(response.getResultMessage());
                            }
                        }
                    }
                }));

    }

    /**
     * Maps the authentication type to the identifyType sent with the request; any other value,
     * including an empty string, gives 0.
     */
    private int getIdentifyType(String authenticationType) {
        switch (authenticationType) {
            case "accumulation_fund":
                return 4;
            case "social_security":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void submitLoan(List<PickerInfo> pickerList, Map<String, Object> conversionMap, String purpose, String amount,
                           String authenticationType) {
        Map<String, Object> map = new HashMap<>();

        map.put("identifyType", getIdentifyType(authenticationType));
        // An empty purpose is left out of the map rather than sent empty.
        if (!purpose.equals("")) {
            map.put("message", purpose);
        }

        int intAmount = 0;
        if (!amount.equals("")) {
            intAmount = Integer.parseInt(amount);
        }

        // Checks run in order and stop at the first failure: 4900 fails the minimum, 5050 passes
        // it but fails the multiple-of-100 check, and 6000 passes both.
        if (intAmount == 0) {
            view.onUrlChanged("请输入借款金额");
        } else if (intAmount < 5000) {
            view.onUrlChanged("借款金额需在5000到500万之间");
        } else if (intAmount % 100 != 0) {
            view.onUrlChanged("借款金额需为百的整数倍");
        } else {
            // The amount is sent as the entered string; intAmount only serves the checks.
            map.put("amount", amount);

            for (int i = 0; i < pickerList.size(); i++) {
                PickerInfo info = pickerList.get(i);

                // A row whose value still equals its key counts as unfilled and ends the
                // submission with a toast.
                if (info.getItemKey().equals(info.getItemDefaultValue())) {
                    view.onUrlChanged("请填写完整信息");
                    return;
                }

                if (info.getItemKey().equals("工作城市")) {
                    String city = info.getItemDefaultValue();
                    // For "浙江 杭州": workCity = "杭州", workProvince = "浙江".
                    String workCity = city.substring(city.lastIndexOf(" "), city.length()).replaceAll(" ", "");
                    String workProvince = city.substring(0, city.lastIndexOf(" ")).replaceAll(" ", "");
                    map.put("workCity", workCity);
                    map.put("workProvince", workProvince);
                } else {
                    // Other rows send their picked display value, converted through conversionMap,
                    // under the row's own key.
                    map.put(info.getKey(), conversionMap.get(info.getItemDefaultValue()));
                }
            }

            submitRequest(map);
        }
    }

    @Override
    public void onAmountChanged(CharSequence charSequence, int start) {
        // Runs only for edits at offset 2 or later, so one- and two-digit entries are never
        // parsed; a value above maxAmount, such as 5000001, is replaced with 5000000 in the field.
        if (start > 1 && (minAmount != -1 && maxAmount != -1)) {
            int numInput = Integer.parseInt(charSequence.toString());

            if (numInput > maxAmount) {
                String text = String.valueOf(maxAmount);
                view.setAmount(text);
                inputText = text;
            } else if (numInput < minAmount) {
                String text = String.valueOf(minAmount);
            }
        }
    }

    @Override
    public void validateAmount(Editable editable) {
        inputText = editable.toString();

        if (!inputText.equals("") && (minAmount != -1 && maxAmount != -1)) {
            int num = 0;
            try {
                // Unparseable text leaves num at 0, which is below the maximum, so nothing
                // changes.
                num = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
            }

            // Only the upper bound is enforced while typing; the minimum is checked in submitLoan.
            if (num > maxAmount) {
                ToastUtils.showToast("输入数字不能超过500万");
                view.setAmount(String.valueOf(maxAmount));
            }
        }
    }
}
