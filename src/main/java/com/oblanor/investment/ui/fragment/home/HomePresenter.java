/*
 * Drives the home screen. Each load method calls ApiClient, hands the subscription to
 * addDisposable and updates the view when the HttpBean is OK; non-OK replies and network errors
 * mostly become text passed to view.onUrlChanged. loadCalcData fills the borrow-page URLs that
 * selectBorrowType reads, and writes a hide flag through SPManager. checkDeviceRegistration reads
 * the first_device_register flag that a successful uploadDeviceInfo writes, and from it chooses
 * between a device upload and a data refresh. The monthly-payment preview is recomputed whenever
 * calculateByAmount or calculateByMonth changes amount or term, while setRate and the quiet
 * setters change state without redrawing.
 */
package com.oblanor.investment.ui.fragment.home;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.AllReadBean;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.DeviceRegisterBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.info.DeviceRegisterInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the home screen. The borrow-page URLs stay "" until loadCalcData gets an OK
 * reply, and selectBorrowType reads them. amount, term and rate feed the monthly-payment preview.
 */
public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter<HomeContract.View> {

    /**
     * Tag passed to LogUtils in the marquee and calc callbacks.
     */
    private static final String TAG = "HomePresenter";
    private ApiClient apiService;
    /**
     * A zero in amount or term makes calculateRepayment show 0 instead of running the formula.
     * Before use, amount is multiplied by 10000 there.
     */
    private int amount = 0;
    private int term = 0;
    /**
     * Per-period rate for the payment formula. If it is still 0 while amount and term are both
     * nonzero, the formula divides 0 by 0. Math.round turns the NaN result into 0, so 0.0 is
     * shown.
     */
    private double rate = 0;

    /**
     * Filled from the calc reply. While it is empty, selectBorrowType shows a refresh hint instead
     * of opening the page.
     */
    private String testUrl = "";
    private String recommendUrl = "";

    @Inject
    HomePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void startBorrowing() {
        // Every apply request is sent with channel "other". On success the reply's model goes
        // straight to navigateToLoan.
        OrderApplyInfo orderApplyInfo = new OrderApplyInfo();
        orderApplyInfo.setChannel("other");
        addDisposable(apiService.applyOrder(orderApplyInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object orderApplyBeanHttpBean) {
                        onResult((HttpBean) orderApplyBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        // Only a NoNetworkException gets the network hint; every other error gets
                        // the generic load-failure text.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        } else {
                            view.onUrlChanged("加载信息失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onResult(@NonNull HttpBean<OrderApplyBean> orderApplyBeanHttpBean) {
                        // A non-OK reply shows the server's message instead of navigating.
                        if (orderApplyBeanHttpBean.isStatusOK()) {
                            view.navigateToLoan(orderApplyBeanHttpBean.getResultModel());
                        } else {
                            view.onUrlChanged(orderApplyBeanHttpBean.getResultMessage());
                        }
                    }
                }));
    }

    @Override
    public void selectBorrowType(String type) {
        // type must be non-null because equals is called on it. Any type other than the two known
        // ones does nothing.
        if (type.equals("borrow_test")) {
            if (!testUrl.equals("")) {
                view.openWebPage("borrow_test", testUrl);
            } else {
                showRefreshHint();
            }
        } else if (type.equals("borrow_recommend")) {
            if (!recommendUrl.equals("")) {
                view.openWebPage("borrow_recommend", recommendUrl);
            } else {
                showRefreshHint();
            }
        }
    }

    /**
     * Used by both borrow types while their URL is still empty. It tells the user a refresh is
     * under way, then asks the view to reload.
     */
    private void showRefreshHint() {
        view.onUrlChanged("正在刷新，请稍后连接");
        view.refreshData();
    }


    @Override
    public void loadUserStatus() {
        addDisposable(apiService.getAllRead()
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void onResult(@NonNull HttpBean<AllReadBean> info) {
                        // Status "1" hides the new-mail dot and any other value shows it. The
                        // status must be non-null because equals is called on it.
                        if (info.isStatusOK()) {
                            if (info.getResultModel().getStatus().equals("1")) {
                                view.hideNewMailDot();
                            } else {
                                view.showNewMailDot();
                            }
                        } else {
                            view.onUrlChanged(info.getResultMessage());
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object httpBean) {
                        onResult((HttpBean) httpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        // Errors other than NoNetworkException are only logged, and the dot stays
                        // as it was.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void loadMarqueeData() {
        addDisposable(apiService.getScrollList()
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object listHttpBean) {
                        onResult((HttpBean) listHttpBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        LogUtils.e(TAG, e.toString());
                        // onRetry runs for every error, before the network text is shown.
                        view.onRetry();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    // RxJava does not call onComplete after onError, so onClose runs only on a
                    // normal finish. The error path uses onRetry instead.
                    @Override
                    public void onComplete() {
                        view.onClose();
                    }

                    public void onResult(HttpBean<List<String>> listHttpBean) {
                        LogUtils.v(TAG, listHttpBean.getResultMessage());
                        // A non-OK reply is only logged at verbose level, and the marquee keeps
                        // what it showed before.
                        if (listHttpBean.isStatusOK())
                            view.setMarqueeData(listHttpBean.getResultModel());
                    }
                }));
    }

    @Override
    public void loadCalcData(SPManager spManager) {
        addDisposable(apiService.getCalc()
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    @Override
                    public void onNext(Object calcBeanHttpBean) {
                        onResult((HttpBean) calcBeanHttpBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        LogUtils.e(TAG, e.toString());
                        view.onRetry();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }

                    public void onResult(HttpBean<CalcBean> calcBeanHttpBean) {
                        // On OK the result is shown first, then both URLs and the hide flag are
                        // stored. A non-OK reply leaves the old URLs in place, so an earlier
                        // success still serves selectBorrowType.
                        if (calcBeanHttpBean.isStatusOK()) {
                            view.showCalcResult(calcBeanHttpBean.getResultModel());
                            testUrl = calcBeanHttpBean.getResultModel().getTestUrl();
                            recommendUrl = calcBeanHttpBean.getResultModel().getRecommendUrl();
                            int isHide = calcBeanHttpBean.getResultModel().getIsHide();
                            spManager.putHideState("isHide", isHide);
                        } else
                            view.onUrlChanged(calcBeanHttpBean.getResultMessage());
                    }
                }));
    }

    @Override
    public void calculateByAmount(int amount) {
        // The new amount is stored before the recompute, so the preview combines it with the
        // current term and rate.
        this.amount = amount;
        calculateRepayment();
        calculateRepayment();
    }

    @Override
    public void calculateByMonth(int term) {
        // The current amount and rate are kept; only the term changes before the preview is
        // recomputed.
        this.term = term;
        calculateRepayment();
    }


    /**
     * The result depends only on amount, term and rate. It is rounded to two decimals and pushed
     * to view.showMonthPay.
     */
    private void calculateRepayment() {
        double monthly;
        if (term == 0 || amount == 0) {
            monthly = 0;
        } else {
            // Annuity payment on amount × 10000. For amount 1, term 12 and rate 0.01: (1.01)^12 ≈
            // 1.126825, so 10000 × 0.01 × 1.126825 / 0.126825 ≈ 888.488, which the rounding below
            // turns into 888.49.
            monthly = (amount * 10000 * rate * Math.pow(rate + 1, term) / (Math.pow(rate + 1, term) - 1));
        }
        // 保留两位小数
        monthly = (double) Math.round(monthly * 100) / 100;
        view.showMonthPay(monthly);
    }

    /**
     * Changes only the rate. The preview is not redrawn until calculateByAmount or
     * calculateByMonth runs.
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Sets amount without calling calculateRepayment, so nothing is shown until the next calculate
     * call.
     */
    public void setAmountQuietly(int amount) {
        this.amount = amount;
    }

    /**
     * Sets term without redrawing the preview.
     */
    public void setTermQuietly(int term) {
        this.term = term;
    }

    @Override
    public void uploadDeviceInfo(String appVersion, String uniqueId, SPManager spManager) {
        // The request carries the app version and unique id from the caller, plus the device name
        // and OS release from DeviceUtils.
        DeviceRegisterInfo deviceRegisterInfo = new DeviceRegisterInfo();
        deviceRegisterInfo.setAppVersion(appVersion);
        deviceRegisterInfo.setDeviceType(DeviceUtils.getDeviceName());
        deviceRegisterInfo.setOsVersion(DeviceUtils.getDeviceRelease());
        deviceRegisterInfo.setUniqueId(uniqueId);
        addDisposable(apiService.registerDevice(deviceRegisterInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object deviceRegisterBeanHttpBean) {
                        onResult((HttpBean) deviceRegisterBeanHttpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onResult(@NonNull HttpBean<DeviceRegisterBean> deviceRegisterBeanHttpBean) {
                        // On OK the AES key, the device id and the first_device_register flag are
                        // written with the "msg" argument, then the view reloads. A non-OK reply
                        // or an error writes nothing, so checkDeviceRegistration keeps choosing
                        // the upload branch.
                        if (deviceRegisterBeanHttpBean.isStatusOK()) {
                            spManager.put("aesKey", deviceRegisterBeanHttpBean.getResultModel().getAesKey(), "msg");
                            spManager.put("deviceId", deviceRegisterBeanHttpBean.getResultModel().getDeviceId(), "msg");
                            spManager.put("first_device_register", true, "msg");
                            view.refreshData();
                        }
                    }
                }));
    }


    @Override
    public void checkDeviceRegistration(SPManager spManager) {
        // The flag defaults to false, so the upload branch runs until a registration succeeds. It
        // is read with the same key and "msg" argument that uploadDeviceInfo writes with.
        boolean deviceRegister = (Boolean) spManager.get("first_device_register", false, "msg");
        if (!deviceRegister) {
            view.uploadDeviceInfo();
        } else {
            view.refreshData();
        }
    }

}
