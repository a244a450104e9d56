/*
 * Runs the large-loan screen's network requests through ApiClient and reports back through
 * LargeLoanContract.ViewContract. Each request subscribes a raw DisposableObserver whose onNext
 * casts the item to HttpBean and passes it to a typed onResult, and the subscription goes to
 * addDisposable. The two verify methods start the loading animation with onFinish and hide it in
 * onComplete or onError. Both share handleVerifyResult, which opens the loan page, saves the task
 * id, or clears it, depending on the reply.
 */
package com.oblanor.investment.ui.fragment.large;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.TypeUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class LargePresenter extends RxPresenter<LargeLoanContract.ViewContract> implements LargeLoanContract.PresenterContract<LargeLoanContract.ViewContract> {

    private ApiClient apiService;

    @Inject
    LargePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadOrderApply() {
        OrderApplyInfo orderApplyInfo = new OrderApplyInfo();
        // Every apply request uses channel "other". On success the model goes to showOrderApply.
        orderApplyInfo.setChannel("other");
        addDisposable(apiService.applyOrder(orderApplyInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void onResult(@NonNull HttpBean<OrderApplyBean> orderApplyBeanHttpBean) {
                        if (orderApplyBeanHttpBean.isStatusOK()) {
                            view.showOrderApply(orderApplyBeanHttpBean.getResultModel());
                        } else {
                            view.onUrlChanged(orderApplyBeanHttpBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object orderApplyBeanHttpBean) {
                        onResult((HttpBean) orderApplyBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // No network and any other error each show their own text.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onUrlChanged("加载信息失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadMobilePage(int authType) {
        MobilePageInfo mobilePageInfo = new MobilePageInfo();
        // Per the contract, authType 0 is social security and 1 is provident fund. The same value
        // picks the type string passed to openWebPage.
        mobilePageInfo.setAuthType(authType);
        addDisposable(apiService.getMobilePage(mobilePageInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void onResult(@NonNull HttpBean<MobilePageBean> mobilePageBeanHttpBean) {
                        if (mobilePageBeanHttpBean.isStatusOK()) {
                            view.openWebPage(TypeUtils.getVerifyType(authType), mobilePageBeanHttpBean.getResultModel());
                        } else {
                            view.onUrlChanged(mobilePageBeanHttpBean.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // Errors other than no network are only logged.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Object mobilePageBeanHttpBean) {
                        onResult((HttpBean) mobilePageBeanHttpBean);
                    }
                }));
    }


    @Override
    public void verifySocialSecurity(String taskId) {
        // The loading animation starts before the request, so it covers the whole call.
        view.onFinish();
        VerifyInfo verifyInfo = new VerifyInfo();
        verifyInfo.setTaskId(taskId);
        addDisposable(apiService.verify(verifyInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    // The raw observer hands this a cast HttpBean, and the type string passed on
                    // decides which task id key the view saves or resets.
                    public void onResult(@NonNull HttpBean verifyBeanHttpBean) {
                        handleVerifyResult("social_security", verifyBeanHttpBean, taskId);
                    }

                    @Override
                    public void onNext(@NonNull Object verifyBeanHttpBean) {
                        onResult((HttpBean) verifyBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // onComplete does not follow onError, so the dialog is hidden here as
                        // well.
                        view.hideProgress();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                }));
    }

    /**
     * Handle verify result
     */
    private void handleVerifyResult(String type, HttpBean result, String taskId) {
        // Read once, because it decides both the branch and the reset below.
        int resultCode = result.getResultCode();
        if (result.isStatusOK()) {
            // An OK reply opens the loan page for this type, then still goes through the reset
            // check.
            view.openLoanMain(type);
            //跳转
        } else if (resultCode == 1048) {
            view.saveTaskId(type, taskId);
            view.onUrlChanged(result.getResultMessage());
            return;
        } else {
            view.onUrlChanged(result.getResultMessage());
        }
        // These codes clear the stored id, so the next tap loads the auth page again. For example,
        // a non-OK 1045 shows its message and then resets, while an unlisted non-OK code keeps the
        // id.
        if (resultCode == 200 || resultCode == 1043 || resultCode == 1044
                || resultCode == 1045 || resultCode == 1047) {
            view.resetTaskId(type);
        }
    }

    /**
     * Same flow as verifySocialSecurity, but uses verifyProvidentFund and the "accumulation_fund" type.
     */
    @Override
    public void verifyAccumulationFund(String taskId) {
        view.onFinish();
        VerifyInfo verifyInfo = new VerifyInfo();
        verifyInfo.setTaskId(taskId);
        addDisposable(apiService.verifyProvidentFund(verifyInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void onResult(@NonNull HttpBean verifyBeanHttpBean) {
                        handleVerifyResult("accumulation_fund", verifyBeanHttpBean, taskId);
                    }

                    @Override
                    public void onNext(@NonNull Object verifyBeanHttpBean) {
                        onResult((HttpBean) verifyBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // Hides the dialog on error, for the same reason as in the social-security
                        // request.
                        view.hideProgress();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }
}
