/*
 * Runs the third loan-application step: it shows or hides dependent picker rows as answers change,
 * turns the picker answers into order parameters, submits them and routes the server's reply to
 * the view. submitLoanInfo builds the parameter map and hands it to requestOrder. requestOrder and
 * answerAlert each call view.onFinish and subscribe an observer, and that observer calls
 * view.onClose on the reply before choosing a page or message. A picker row counts as unselected
 * while its itemKey equals its itemDefaultValue, and itemDefaultValue holds the chosen text. The
 * signByFace and highInterest answers recorded at submit are reused by saveOldPickerList when the
 * list is stored.
 */
package com.oblanor.investment.ui.loan.third;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.AlertInfo;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoanThirdPresenter extends RxPresenter<ThirdStepLoanContract.View> implements ThirdStepLoanContract.Presenter<ThirdStepLoanContract.View> {

    /**
     * Network client supplied through the constructor; it serves both the order request and the
     * alert answer.
     */
    private ApiClient apiService;
    //提交时记录的选择值，保存旧列表时用于回填
    private String highInterestValue = "";
    private String signByFaceValue = "";


    /**
     * Constructor injection: LoanThirdPresenterFactory calls this and then runs member injection
     * on the new instance.
     */
    @Inject
    LoanThirdPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void requestOrder(Map map) {
        // Loading is dismissed in handleOrderResult. On error only onRetry is called, so the view
        // must clear its own loading state there.
        view.onFinish();
        // subscribeWith returns the observer itself, which is a Disposable, so the running request
        // can be handed to addDisposable.
        addDisposable(apiService.getOrder(map).subscribeWith(new OrderResultObserver()));

    }

    /**
     * Raw DisposableObserver, so onNext receives Object and must cast it; each reply of getOrder
     * is handled here.
     */
    private class OrderResultObserver extends io.reactivex.observers.DisposableObserver {


        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(@NonNull Object obj) {
            // The cast checks only that obj is an HttpBean; the OrderBean type argument is not
            // checked at runtime.
            HttpBean<OrderBean> orderBean = (HttpBean<OrderBean>) obj;
            handleOrderResult(orderBean);
        }

        public void handleOrderResult(@NonNull HttpBean<OrderBean> response) {
            // onClose runs first, so it happens for every reply whatever the status.
            view.onClose();
            // On success the view saves, takes the order model and then moves to the recommend
            // page, in that order.
            if (response.isStatusOK()) {
                view.saveAndContinue();
                view.setLoanOrder(response.getResultModel());
                view.showRecommendPage();
            } else {
                // Non-OK replies branch on the result code: 1000 opens a confirm dialog, 1030
                // opens the process page, and any other code shows the server's message. A 1000
                // reply must still carry a result model, since the alert text is read from it.
                if (response.getResultCode()==1000){
                    view.showConfirmDialog(response.getResultModel().getAlertText());
                }else if (response.getResultCode()==1030){
                    view.openProcessPage();
                }else {
                    view.onUrlChanged(response.getResultMessage());
                }
            }


        }

        @Override
        public void onError(@NonNull Throwable e) {
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
            // onRetry runs for every error, before the optional network message.
            view.onRetry();
            // Only NoNetworkException shows a message. Other errors are just logged and reported
            // through onRetry.
            if (e instanceof NoNetworkException) {
                view.onUrlChanged("网络连接失败，请检查您的网络");
            }

        }
    }


    /**
     * position is the index of the row just answered; its dependent rows must sit directly after
     * it at fixed offsets. Each dependent row is read from the view, its visibility set from the
     * answer, and written back with setPickerItem. For example "车产" at position 4 controls rows 5,
     * 6 and 7. Keys not listed fall to default and change nothing.
     */
    @Override
    public void saveItemSelection(PickerInfo pickerInfo, int position) {
        switch (pickerInfo.getItemKey()) {
            case "车产":
                PickerInfo pickerInfo1 = view.getPickerItem(position + 1);
                PickerInfo pickerInfo2 = view.getPickerItem(position + 2);
                PickerInfo pickerInfo3 = view.getPickerItem(position + 3);
                // If any of the three rows is missing from the view, none of them is changed.
                if (pickerInfo1 != null && pickerInfo2 != null && pickerInfo3 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("有")) {
                        pickerInfo1.setVisibility(true);
                        pickerInfo2.setVisibility(true);
                        pickerInfo3.setVisibility(true);
                    } else {
                        pickerInfo1.setVisibility(false);
                        pickerInfo2.setVisibility(false);
                        pickerInfo3.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo1);
                    view.setPickerItem(position + 2, pickerInfo2);
                    view.setPickerItem(position + 3, pickerInfo3);
                }
                break;
            // Five rows follow: rows +1, +2, +3 and +5 follow the "有" answer directly, while row
            // +4 also depends on row +3.
            case "房产":
                PickerInfo pickerInfo4 = view.getPickerItem(position + 1);
                PickerInfo pickerInfo5 = view.getPickerItem(position + 2);
                PickerInfo pickerInfo6 = view.getPickerItem(position + 3);
                PickerInfo pickerInfo7 = view.getPickerItem(position + 4);
                PickerInfo pickerInfo8 = view.getPickerItem(position + 5);
                if (pickerInfo4 != null && pickerInfo5 != null && pickerInfo6 != null && pickerInfo8 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("有")) {
                        pickerInfo4.setVisibility(true);
                        pickerInfo5.setVisibility(true);
                        pickerInfo6.setVisibility(true);
                        // Row +4 is shown when row +3 is still unselected or set to "按揭方式";
                        // otherwise it keeps its earlier visibility under "有". On any other answer
                        // it is hidden with the rest.
                        if (pickerInfo6.getItemKey().equals(pickerInfo6.getItemDefaultValue()) || pickerInfo6.getItemDefaultValue().equals("按揭方式")) {
                            pickerInfo7.setVisibility(true);
                        }
                        pickerInfo8.setVisibility(true);
                    } else {
                        pickerInfo4.setVisibility(false);
                        pickerInfo5.setVisibility(false);
                        pickerInfo6.setVisibility(false);
                        pickerInfo7.setVisibility(false);
                        pickerInfo8.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo4);
                    view.setPickerItem(position + 2, pickerInfo5);
                    view.setPickerItem(position + 3, pickerInfo6);
                    view.setPickerItem(position + 4, pickerInfo7);
                    view.setPickerItem(position + 5, pickerInfo8);
                }
                break;
            // Only the row right after this one depends on it, and it is shown just for "按揭方式".
            case "房产状态":
                PickerInfo pickerInfo14 = view.getPickerItem(position + 1);
                if (pickerInfo14 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("按揭方式")) {
                        pickerInfo14.setVisibility(true);
                    } else {
                        pickerInfo14.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo14);
                }
                break;
            // Two rows follow and are shown only for "有".
            case "商业寿险":
                PickerInfo pickerInfo9 = view.getPickerItem(position + 1);
                PickerInfo pickerInfo10 = view.getPickerItem(position + 2);
                if (pickerInfo9 != null && pickerInfo10 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("有")) {
                        pickerInfo9.setVisibility(true);
                        pickerInfo10.setVisibility(true);
                    } else {
                        pickerInfo9.setVisibility(false);
                        pickerInfo10.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo9);
                    view.setPickerItem(position + 2, pickerInfo10);
                }
                break;
            // The following row is shown for either of the two "有，…" answers and hidden for
            // anything else.
            case "有无社保":
                PickerInfo pickerInfo11 = view.getPickerItem(position + 1);
                if (pickerInfo11 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("有，近半年连续缴纳") || pickerInfo.getItemDefaultValue().equals("有，近半年有中断")) {
                        pickerInfo11.setVisibility(true);
                    } else {
                        pickerInfo11.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo11);
                }
                break;
            case "流水":
                PickerInfo pickerInfo12 = view.getPickerItem(position + 1);
                if (pickerInfo12 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("有")) {
                        pickerInfo12.setVisibility(true);
                    } else {
                        pickerInfo12.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo12);
                }
                break;
            // The following row is shown for "打卡" or "打卡和现金" only.
            case "工资发放形式":
                PickerInfo pickerInfo13 = view.getPickerItem(position + 1);
                if (pickerInfo13 != null) {
                    if (pickerInfo.getItemDefaultValue().equals("打卡") || pickerInfo.getItemDefaultValue().equals("打卡和现金")) {
                        pickerInfo13.setVisibility(true);
                    } else {
                        pickerInfo13.setVisibility(false);
                    }
                    view.setPickerItem(position + 1, pickerInfo13);
                }
                break;
            default:
                break;
        }
    }


    //提交借款信息
    @Override
    public void submitLoanInfo(Map<String, Object> instantParams, List<PickerInfo> pickerList, Map<String, Object> conversionMap, String remark) {
        // remark is added as "message" only when non-empty; a null remark would throw here.
        if (!remark.equals("")) {
            instantParams.put("message", remark);
        }
        // Only rows that are both selected and visible are sent, so answers under a parent
        // switched to another value are left out even if filled in earlier.
        for (int i = 0; i < pickerList.size(); i++) {
            PickerInfo pickerInfo = pickerList.get(i);
            if (!pickerInfo.getItemKey().equals(pickerInfo.getItemDefaultValue()) && pickerInfo.getVisibility()) {
                // The "产权地" text holds province and city separated by spaces and must contain at
                // least one space. It is split at the last space and all spaces are removed from
                // both parts: "A B C" gives houseCity "C" and houseProvince "AB".
                if (pickerInfo.getItemKey().equals("产权地")) {
                    String allProvince = pickerInfo.getItemDefaultValue();
                    // The substring starts at the last space itself, which replaceAll then strips.
                    String houseCity = allProvince.substring(allProvince.lastIndexOf(" "), allProvince.length()).replaceAll(" ", "");
                    String houseProvince = allProvince.substring(0, allProvince.lastIndexOf(" ")).replaceAll(" ", "");
                    instantParams.put("houseCity", houseCity);
                    instantParams.put("houseProvince", houseProvince);
                } else {

                    // The display texts of these two rows are kept so saveOldPickerList can put
                    // them back.
                    if (pickerInfo.getKey().equals("signByFace")) {
                        signByFaceValue = pickerInfo.getItemDefaultValue();
                    } else if (pickerInfo.getKey().equals("highInterest")) {
                        highInterestValue = pickerInfo.getItemDefaultValue();
                    }
                    // The value sent is the code found in conversionMap under the display text,
                    // stored under the row's key; a text with no entry gets null from get.
                    instantParams.put(pickerInfo.getKey(), conversionMap.get(pickerInfo.getItemDefaultValue()));
                }
            }
        }


        // This goes through requestOrder, so the submit uses the same loading state and order
        // result handling.
        requestOrder(instantParams);
    }


    /**
     * Sends the user's answer to the alert with this id, with the same loading calls as
     * requestOrder.
     */
    @Override
    public void answerAlert(int id, int alertValue) {
        view.onFinish();
        AlertInfo alertInfo = new AlertInfo();
        alertInfo.setAlertValue(alertValue);
        alertInfo.setId(id);
        addDisposable(apiService.alert(alertInfo).subscribeWith(new AlertResultObserver()));
    }


    /**
     * Same shape as OrderResultObserver, but its reply handling has no result-code branches.
     */
    private class AlertResultObserver extends io.reactivex.observers.DisposableObserver {


        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(@NonNull Object obj) {
            HttpBean<OrderBean> orderBean = (HttpBean<OrderBean>) obj;
            handleAlertResult(orderBean);
        }

        public void handleAlertResult(@NonNull HttpBean<OrderBean> response) {
            view.onClose();
            if (response.isStatusOK()) {
                view.saveAndContinue();
                view.setLoanOrder(response.getResultModel());
                view.showRecommendPage();
            } else {
                // Any non-OK reply just shows the server's message; codes 1000 and 1030 get no
                // special handling here.
                view.onUrlChanged(response.getResultMessage());
            }

        }

        @Override
        public void onError(@NonNull Throwable e) {
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
            view.onRetry();
            if (e instanceof NoNetworkException) {
                view.onUrlChanged("网络连接失败，请检查您的网络");
            }

        }
    }

    /**
     * signByFace or highInterest items that are unselected here get back the value recorded at the
     * last submit; an answer not given then leaves the item unselected. The list is changed in
     * place before it is stored as JSON.
     */
    @Override
    public void saveOldPickerList(List<PickerInfo> pickerList,SPManager spManager) {
        for (int i = 0; i < pickerList.size(); i++) {
            PickerInfo pickerInfo = pickerList.get(i);
            // Both fields start as "", so before the first submit nothing is restored; a row that
            // already has a selection is never overwritten.
            if (pickerInfo.getKey().equals("signByFace") && pickerInfo.getItemKey().equals(pickerInfo.getItemDefaultValue())
                    && !signByFaceValue.equals("")) {
                pickerInfo.setItemDefaultValue(signByFaceValue);
                // set stores the same object again, since the list already holds the changed
                // instance.
                pickerList.set(i,pickerInfo);
            } else if (pickerInfo.getKey().equals("highInterest") && pickerInfo.getItemKey().equals(pickerInfo.getItemDefaultValue())
                    && !highInterestValue.equals("")) {
                pickerInfo.setItemDefaultValue(highInterestValue);
                pickerList.set(i,pickerInfo);
            }
        }

        // The list is serialized after the restore, so the JSON saved under
        // "large_old_picker_list" carries the restored answers.
        spManager.putUidOrderData("large_old_picker_list", GsonUtil.toJson(pickerList));
    }


}
