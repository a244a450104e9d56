package com.oblanor.investment.ui.web;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.AlertInfo;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.RecommendSmallLoanInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.TypeUtils;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.annotations.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import javax.inject.Inject;

public class WebCommonPresenter extends RxPresenter<WebCommonContract.View> implements WebCommonContract.Presenter<WebCommonContract.View> {
    private ApiClient apiService;
    // Guards against starting a second request before the current one has finished
    private boolean canRequest = true;

    @Inject
    WebCommonPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * An unknown type gives an empty title. For borrow_test, building the title also fetches
     * identity flags when the user is logged in.
     */
    @Override
    public String getVerifyTitle(String type) {
        String title = "";
        switch (type) {
            case "social_security":
                title = "社保认证";
                break;
            case "operator":
                title = "运营商认证";
                break;
            case "accumulation_fund":
                title = "公积金认证";
                break;
            case "borrow_recommend":
                title = "推荐产品";
                break;
            case "borrow_test":
                if (view.isLoggedIn()) {
                    queryIdentity();
                }
                title = "测一测";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Loads the server-side verification flags and passes them to the view to store; a failed call
     * leaves the stored flags as they were.
     */
    private void queryIdentity() {
        addDisposable(apiService.getLargeIdentity()
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        // The observer is untyped, so each emission is cast to HttpBean before it
                        // is handled.
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleResponse(@NonNull HttpBean<LargeIdentityBean> result) {
                        if (result.isStatusOK()) {
                            view.onIdentityLoaded(result.getResultModel());
                        }
                    }
                }));
    }

    /**
     * Shows a progress dialog and sends the task id through verify. The dialog is dismissed on
     * completion or error, and the response goes to handleVerifyResult.
     */
    @Override
    public void submitSocialSecurity(final String taskId) {
        view.showProgressDialog("正在提交中");
        VerifyInfo info = new VerifyInfo();
        info.setTaskId(taskId);
        addDisposable(apiService.verify(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissProgressDialog();
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                        // canRequest is reset on failure so the user can tap again to retry.
                        canRequest = true;
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressDialog();
                    }


                    public void handleResponse(@NonNull HttpBean result) {
                        handleVerifyResult("social_security", result, taskId);
                        canRequest = true;
                    }
                }));
    }

    /**
     * Shared by both verification types. Success reports onVerified. Code 1048 shows the leave
     * dialog and keeps the task id for a later resubmit. Any other failure closes the screen. For
     * example, code 1043 closes the screen and clears the stored id, while 1048 is not in the
     * clearing list, so its id survives. The server message is always shown last.
     */
    private void handleVerifyResult(String type, HttpBean result, String taskId) {

        final int resultCode = result.getResultCode();
        if (result.isStatusOK()) {
            view.onVerified(type);
        } else if (resultCode == 1048) {
            view.showLeaveDialog(type, taskId);
            view.saveTaskId(type, taskId);
        } else {
            view.closeActivity();
        }
        // These codes end the pending task, so the stored task id is dropped
        if (resultCode == 200 || resultCode == 1043 || resultCode == 1044 || resultCode == 1045 || resultCode == 1047) {
            view.clearTaskId(type);
        }
        view.onUrlChanged(result.getResultMessage());
    }

    /**
     * Same flow as submitSocialSecurity, but it uses verifyProvidentFund and the accumulation_fund
     * type.
     */
    @Override
    public void submitAccumulationFund(final String taskId) {
        view.showProgressDialog("正在提交中");
        VerifyInfo info = new VerifyInfo();
        info.setTaskId(taskId);
        addDisposable(apiService.verifyProvidentFund(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.dismissProgressDialog();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                        canRequest = true;

                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressDialog();
                    }

                    public void handleResponse(@NonNull HttpBean result) {
                        handleVerifyResult("accumulation_fund", result, taskId);
                        canRequest = true;
                    }
                }));
    }

    /**
     * The checks are ordered. The field branch needs a non-empty field, since any URL contains the
     * empty string. Routes are then matched by substring, and anything unmatched is loaded.
     */
    @Override
    public void handleUrl(String url, String field, String type) {
        // A url carrying the verification field returns the task id to submit;
        // cqm:// urls are routes triggered from the web page
        if (!field.equals("") && url.contains(field)) {
            // Takes the text after the first "field=". For example, a URL ending in tid=abc123
            // with field tid yields abc123.
            String taskId = url.split(field + "=", url.length())[1];
            if (type.equals("social_security")) {
                submitSocialSecurity(taskId);
            }
            if (type.equals("accumulation_fund")) {
                submitAccumulationFund(taskId);

            }
        } else if (url.contains("cqm://accumulationFund")) {
            // The fast-click filter and the login check must both pass before anything happens.
            if (!ClickFilter.isFastClick() && view.checkLogin("accumulation_fund")) {
                // An already verified user goes straight on, with the type TypeUtils gives for 1,
                // and no request is made.
                if (view.isProvidentFundVerified()) {
                    view.onVerified(TypeUtils.getVerifyType(1));
                } else if (canRequest) {
                    // A stored task id is resubmitted. Without one, a new verification page is
                    // requested.
                    if (!view.getTaskId("accumulation_fund").equals("")) {
                        submitAccumulationFund(view.getTaskId("accumulation_fund"));
                    } else {
                        queryMobilePage(1);
                    }
                    // Stays false until a response or error handler sets it back.
                    canRequest = false;
                }

            }

        } else if (url.contains("cqm://publishBorrow")) {
            if (!ClickFilter.isFastClick()) {
                // Takes the query after the route, for example "?a=1&b=2".
                String param = url.split("cqm://publishBorrow", url.length())[1];
                try {
                    // Decodes the query, turns "&" into "," and drops "?". With the example
                    // "?a=1&b=2", the parser receives "{a=1,b=2}".
                    Map map = GsonUtil.typeToMap("{" + URLDecoder.decode(param, "utf-8").replace("&", ",").replace("?", "") + "}");
                    // The map is built and logged even when the login check or canRequest stops
                    // the submission.
                    if (view.checkLogin("") && canRequest) {
                        submitBorrow(map);
                        canRequest = false;
                    }


                    LogUtils.e(map.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        } else if (url.contains("cqm://recommendMe")) {
            // This route runs on every match, without the fast-click filter or canRequest.
            String param = url.split("cqm://recommendMe", url.length())[1];
            try {
                RecommendSmallLoanInfo recommendSmallLoanInfo = GsonUtil.fromJson("{" + URLDecoder.decode(param, "utf-8").replace("&", ",").replace("?", "") + "}", RecommendSmallLoanInfo.class);
                String loan = null;
                // A loanType of 1 selects "small"; every other value selects "large".
                if (recommendSmallLoanInfo.getLoanType() == 1) {
                    loan = "small";
                } else {
                    loan = "large";
                }
                Log.e("-------------------", loan);
                view.onSmallLoanBorrow(recommendSmallLoanInfo.getSmallLoanListInfo(), loan);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (url.contains("cqm://socialSecurity")) {
            // Mirrors the accumulation-fund branch, using 0 as the verification type and the
            // social_security task id.
            if (!ClickFilter.isFastClick() && view.checkLogin("social_security")) {
                if (view.isSocialSecurityVerified()) {
                    view.onVerified(TypeUtils.getVerifyType(0));
                } else {
                    if (canRequest) {
                        if (!view.getTaskId("social_security").equals("")) {
                            submitSocialSecurity(view.getTaskId("social_security"));
                        } else {
                            queryMobilePage(0);
                        }
                        canRequest = false;
                    }

                }
            }
        } else {
            view.loadUrl(url);
        }
    }


    /**
     * Submits the borrow parameters without a progress dialog. OK reports the order. Code 1030
     * opens the process page, 1000 asks for confirmation with the model's alert text and id, and
     * 1024 shows the age tip. Any other code shows the message.
     */
    @Override
    public void submitBorrow(Map map) {
        addDisposable(apiService.getOrderList(map)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                        canRequest = true;

                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleResponse(@NonNull HttpBean<OrderBean> result) {
                        if (result.isStatusOK()) {
                            view.onOrderSuccess(result.getResultModel());
                        } else if (result.getResultCode() == 1030) {
                            view.openProcessPage();
                        } else if (result.getResultCode() == 1000) {
                            view.showConfirmDialog(result.getResultModel().getAlertText(), result.getResultModel().getId());
                        } else if (result.getResultCode() == 1024) {
                            view.navigateToTooYoungTip();
                        } else {
                            view.onUrlChanged(result.getResultMessage());
                        }
                        // Reset after the view callback, so a confirmation dialog from code 1000
                        // does not block later requests.
                        canRequest = true;
                    }
                }));
    }


    /**
     * From the call sites, authType 0 is social security and 1 is accumulation fund. The same
     * value picks the verify type passed to the view, so the new page knows which verification its
     * callback submits.
     */
    private void queryMobilePage(final int authType) {
        MobilePageInfo info = new MobilePageInfo();
        info.setAuthType(authType);
        addDisposable(apiService.getMobilePage(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                        canRequest = true;
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleResponse(@NonNull HttpBean<MobilePageBean> result) {
                        if (result.isStatusOK()) {
                            view.onMobilePage(TypeUtils.getVerifyType(authType), result.getResultModel());

                        } else {
                            view.onUrlChanged(result.getResultMessage());
                        }
                        canRequest = true;
                    }
                }));
    }

    /**
     * Sends the user's answer to an alert from submitBorrow; OK is treated as a successful order.
     * canRequest was already reset by submitBorrow's handler, so this call leaves it alone.
     */
    @Override
    public void submitAlert(int id, int value) {
        AlertInfo info = new AlertInfo();
        info.setAlertValue(value);
        info.setId(id);
        addDisposable(apiService.alert(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResponse((HttpBean) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleResponse(@NonNull HttpBean<OrderBean> result) {
                        if (result.isStatusOK()) {
                            view.onOrderSuccess(result.getResultModel());
                        } else {
                            view.onUrlChanged(result.getResultMessage());
                        }

                    }
                }));
    }
}
