/*
 * Presenter for the small-loan screen: each public method either formats data directly for the
 * view (order summary, title) or starts one request through the injected ApiClient and registers
 * its observer with addDisposable. Every request callback follows one pattern: a success status
 * hands the result model to the view, any other status passes the server message to onUrlChanged,
 * and an error is logged and reported through onRetry. Only a NoNetworkException also gets a fixed
 * connection-failure message. The view field inherited from RxPresenter is used without a null
 * check, so a view must be attached before any of these methods run.
 */
package com.oblanor.investment.ui.loan.small;

import com.oblanor.investment.R;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.bean.SmallLoanListBean;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.utils.TypeUtils;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

/**
 * Loads data for the small-loan screen and reports results and errors to view. Each request is
 * registered with addDisposable.
 */
public class SmallLoanPresenter extends RxPresenter<SmallContract.SmallViewContract> implements SmallContract.SmallPresenterContract<SmallContract.SmallViewContract> {
    /**
     * Received once through the constructor and shared by every request this presenter starts.
     */
    private ApiClient apiService;

    /**
     * SmallLoanPresenter_Factory calls this constructor with the ApiClient from its provider.
     */
    @Inject
    SmallLoanPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * Fetches identity data and writes the two identify flags through the
     * given SPManager. Nothing is stored when the status is not OK.
     */
    @Override
    public void loadIdentifyFlags(final SPManager spManager) {
        // Errors here are only logged, so a failed request leaves any previously stored flags as
        // they were.
        addDisposable(apiService.getLargeIdentity()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<LargeIdentityBean>>() {
                    @Override
                    public void onNext(@NonNull HttpBean<LargeIdentityBean> largeIdentity) {
                        saveIdentifyData(largeIdentity);
                    }

                    public void saveIdentifyData(@NonNull HttpBean<LargeIdentityBean> largeIdentity) {
                        if (largeIdentity.isStatusOK()) {
                            // Both values come from the same result model and are written
                            // together, so the two keys are only ever updated as a pair.
                            spManager.putUidMsgData("providentFundIdentify", largeIdentity.getResultModel().getProvidentFundIdentify());
                            spManager.putUidMsgData("socialSecurityIdentify", largeIdentity.getResultModel().getSocialSecurityIdentify());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getLocalizedMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void showOrder(OrderBean order) {
        // The date text is the submit timestamp formatted by Helper.longToMonthDay, followed by a
        // fixed suffix.
        String orderDate = Helper.longToMonthDay(order.getSubmitDateline()) + " 发起借款申请";
        view.showOrderDate(orderDate);

        // Starts empty, so a status outside 0 to 4 shows a blank label.
        String orderStatus = "";
        switch (order.getStatus()) {
            case 0:
                orderStatus = "等待审核";
                break;
            case 1:
                orderStatus = "等待接单";
                break;
            case 2:
                orderStatus = "已接单";
                break;
            case 3:
                orderStatus = "借款结束";
                break;
            case 4:
                orderStatus = "已取消";
                break;
        }
        // Statuses 0 and 2 use the main black text colour, and every other value, including
        // unknown ones, uses orange. For example, status 3 shows the loan-ended label in orange.
        view.showOrderStatus(orderStatus, (order.getStatus() != 0 && order.getStatus() != 2) ?
                R.color.orange : R.color.main_text_black);

        // Builds three lines: the order number, the amount followed by the yuan unit, and the
        // length with no unit added.
        String orderAmount = "编号：" + order.getOrderNo() +
                "\n借款：" + order.getAmount() +
                "元\n期限：" + order.getLength();
        view.showOrderData(orderAmount);
    }

    @Override
    public void loadTitle(String type) {
        // An unmatched type leaves an empty title with the action enabled, and only "too_young"
        // disables it. A null type would throw NullPointerException from the string switch.
        String title = "";
        boolean enabled = true;

        switch (type) {
            case "a_key_borrow":
                title = "为我推荐";
                enabled = true;
                break;
            case "order_success":
                title = "我的借款";
                enabled = true;
                break;
            case "too_young":
                title = "申请借款";
                enabled = false;
                break;
        }

        view.showTitle(title, enabled);
    }

    @Override
    public void loadRecommendList(SmallLoanListInfo smallLoanListInfo) {
        // onFinish is sent before the request starts, and onClose (result received) or onRetry
        // (error) is sent when it ends.
        view.onFinish();
        addDisposable(apiService.getSmallLoanListPage(smallLoanListInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<SmallLoanListBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SmallLoanListBean smallLoanListBean) {
                        handleLoanListResult(smallLoanListBean);
                    }

                    public void handleLoanListResult(@NonNull SmallLoanListBean smallLoanListBean) {
                        view.onClose();
                        // This response type is checked by comparing its result code with 200, not
                        // through isStatusOK as the other handlers do.
                        if (smallLoanListBean.getResultCode() == 200) {
                            view.showRecommendList(smallLoanListBean.getResultModel());
                        } else {
                            view.onUrlChanged(smallLoanListBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                        // Every error reaches onRetry, but only a missing network also produces a
                        // user-facing message; other errors are just logged.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void startAKeyBorrow() {
        // The apply request carries only the channel, fixed to "other"; no amount or id is set
        // here.
        OrderApplyInfo orderApplyInfo = new OrderApplyInfo();
        orderApplyInfo.setChannel("other");

        // No onFinish call comes before this request, yet onClose or onRetry still follows it.
        addDisposable(apiService.applyOrder(orderApplyInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<OrderApplyBean>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HttpBean<OrderApplyBean> orderBean) {
                        handleOrderApplyResult(orderBean);
                    }


                    public void handleOrderApplyResult(@NonNull HttpBean<OrderApplyBean> orderBean) {
                        view.onClose();
                        if (orderBean.isStatusOK()) {
                            view.showOrderApplied(orderBean.getResultModel());
                        } else {
                            view.onUrlChanged(orderBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void submitAuthType(final int authType) {
        view.onFinish();
        MobilePageInfo mobilePageInfo = new MobilePageInfo();
        // authType is final so the callback can map it with TypeUtils.getVerifyType when the page
        // comes back.
        mobilePageInfo.setAuthType(authType);

        addDisposable(apiService.getMobilePage(mobilePageInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<MobilePageBean>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HttpBean<MobilePageBean> mobilePageBeanHttpBean) {
                        handleMobilePageResult(mobilePageBeanHttpBean);
                    }

                    public void handleMobilePageResult(@NonNull HttpBean<MobilePageBean> bean) {
                        view.onClose();
                        if (bean.isStatusOK()) {
                            // The page opened pairs the verify type derived from the requested
                            // authType with the returned page model.
                            view.openWebPage(TypeUtils.getVerifyType(authType), bean.getResultModel());
                        } else {
                            view.onUrlChanged(bean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
