/*
 * Holds the current amount range and tag condition, builds list requests from them and routes each
 * reply to the view. selectTagRange and onTagsSelected set the filter and then load, while
 * clearTags changes it without loading. Every subscription goes through addDisposable, and list
 * loads also keep their own handle so a newer load disposes the older one. Success results go to
 * the show methods and server failures to onUrlChanged. Errors lead to showError plus a message
 * when there is no network, and to onRetry otherwise.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.bean.SmallLoanListBean;
import com.oblanor.investment.bean.SmallLoanTagBean;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.LogUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SmallLoanPresenter extends RxPresenter<SmallLoanContract.ViewContract>
        implements SmallLoanContract.PresenterContract<SmallLoanContract.ViewContract> {

    private ApiClient api;
    /**
     * Range bounds sent with every list request. A maxAmount of 0 tells onTagsSelected that no
     * range has been chosen yet.
     */
    private int maxAmount = 0;
    private int minAmount = 0;
    /**
     * Comma-separated 1-based tag numbers; an empty string means no tag filter.
     */
    private String condition = "";
    private List<SmallLoanBean> loans = new ArrayList<>();
    /**
     * True until the first onTagsSelected call, which is the only call that may pick the default
     * range.
     */
    private boolean firstLoad = true;
    /**
     * The list request still pending, if any. A newer load drops it, so only the newest filter's
     * reply fills the list, whatever order the replies come in.
     */
    private Disposable loansRequest;

    @Inject
    SmallLoanPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void loadSmallLoans() {
        SmallLoanListInfo info = new SmallLoanListInfo();
        info.setMinAmount(minAmount);
        info.setMaxAmount(maxAmount);
        info.setCondition(condition);
        if (loansRequest != null) {
            loansRequest.dispose();
        }
        // The assignment keeps the new handle for the next load to dispose, and addDisposable also
        // tracks it.
        addDisposable(loansRequest = api.getSmallLoanListPage(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleSmallLoans((SmallLoanListBean) o);
                    }

                    public void handleSmallLoans(@NonNull SmallLoanListBean data) {
                        // Result code 200 is the success case; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (data.getResultCode() == 200) {
                            List<SmallLoanBean> loans = data.getResultModel();
                            view.showSmallLoans(loans);
                        } else {
                            view.onUrlChanged(data.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        // Only a missing network shows the error view with a message; other errors
                        // just close the dialog through onRetry.
                        if (e instanceof NoNetworkException) {
                            view.showError();
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion closes the loading dialog and removes any error view.
                        view.onClose();
                    }
                }));
    }

    @Override
    public void loadTags() {
        addDisposable(api.getSmallLoanTags()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        HttpBean<List<SmallLoanTagBean>> bean = (HttpBean<List<SmallLoanTagBean>>) o;
                        handleTags(bean);
                    }

                    public void handleTags(@NonNull HttpBean<List<SmallLoanTagBean>> bean) {
                        // A failed status is dropped without notice, leaving the view's tag count
                        // as it was, so a later tab change asks again if none loaded.
                        if (bean.isStatusOK()) {
                            view.showTags(bean.getResultModel());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        // Unlike a list failure, a tag failure never shows the error view.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    @Override
    public void applyOrder() {

        OrderApplyInfo info = new OrderApplyInfo();
        // Every order sent from this screen uses the channel value "other".
        info.setChannel("other");
        addDisposable(api.applyOrder(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        HttpBean<OrderApplyBean> bean = (HttpBean<OrderApplyBean>) o;
                        handleOrder(bean);
                    }

                    public void handleOrder(@NonNull HttpBean<OrderApplyBean> bean) {
                        if (bean.isStatusOK()) {
                            view.showOrderApply(bean.getResultModel());
                        } else {
                            view.onUrlChanged(bean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                        Logger.e(e.getMessage(), new Object[0]);
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            // Non-network failures close the dialog and also show a general
                            // failure message.
                            view.onRetry();
                            view.onUrlChanged("加载信息失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Maps a 0-based tab index to a range and then loads. For example, index 2 gives 5000 to
     * 20000. Any other index keeps the current range but still reloads.
     */
    void selectTagRange(int position) {
        switch (position) {
            case 0:
                minAmount = 0;
                maxAmount = 1999;
                break;
            case 1:
                minAmount = 2000;
                maxAmount = 4999;
                break;
            case 2:
                minAmount = 5000;
                maxAmount = 20000;
                break;
            default:
                break;
        }
        loadSmallLoans();
    }

    /**
     * Drops the tag condition without a request; the next load lists the whole range.
     */
    void clearTags() {
        condition = "";
    }

    void onTagsSelected(Set<Integer> selectedList) {
        // 将标签的选择条件处理好发送
        Object[] objects = selectedList.toArray();
        // For example, selected indexes {0, 2} give the condition "1,3", and an empty set gives ""
        // (no tag filter). The set's iteration order decides the order of the numbers.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            // Adds 1 because the layout's indexes start at 0, while the numbers sent start at 1.
            int label = (int) objects[i] + 1;
            if (i == 0) {
                builder.append(label);
            } else {
                builder.append(",");
                builder.append(label);
            }
        }
        condition = builder.toString();
        // The first call selects the first range so the initial list matches the first tab,
        // unless a range (a recommended one) was selected before it. Later calls keep the range.
        if (firstLoad && maxAmount == 0) {
            selectTagRange(0);
        } else {
            loadSmallLoans();
        }
        // Cleared after either branch, so only the first call can choose the default range.
        firstLoad = false;
    }
}
