/*
 * Runs the two network requests for the completed-orders screen through ApiClient: a paged order
 * list and a delete by order id. loadPage and requestDelete store their argument in a field and
 * then start the request, so loadOrders and deleteOrder use the last stored value. Each request
 * runs on the io scheduler, is observed on the Android main thread, and is tracked with
 * addDisposable. Results go to the attached view as orders, a server message, a delete outcome or
 * a network error.
 */
package com.oblanor.investment.ui.me.process.completed;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.info.InProgressInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CompletedPresenter extends RxPresenter<CompletedContract.View> implements CompletedContract.Presenter<CompletedContract.View> {
    private ApiClient apiService;
    /**
     * Starts at 1. loadOrders sends whatever loadPage last stored here.
     */
    private int pageNum = 1;
    /**
     * Sent as the borrowOrderId value in the delete request's map.
     */
    private int borrowOrderId;


    @Inject
    CompletedPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void loadOrders() {
        InProgressInfo inProgressInfo = new InProgressInfo();
        inProgressInfo.setPageNum(pageNum);
        // Page size comes from the shared default. The fragment's end-of-list check compares its
        // running row count with the total the server returns.
        inProgressInfo.setPageSize(AppConstants.defaultPageSize);

        addDisposable(apiService.getInProgressRecord(inProgressInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<InprogressBean>() {

                    @Override
                    public void onNext(@NonNull InprogressBean inprogressBean) {
                        handleOrders(inprogressBean);
                    }

                    public void handleOrders(@NonNull InprogressBean inprogressBean) {
                        // A 200 result code delivers the page's orders to the view. Any other code
                        // only passes the server's message to onUrlChanged.
                        if (inprogressBean.getResultCode() == 200) {
                            InprogressBean.ResultModelBean.OrdersBean orders = inprogressBean.getResultModel().getOrders();
                            view.showOrders(orders);
                        } else {
                            view.onUrlChanged(inprogressBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A lost connection shows a message and then the view's network-error
                        // state. Any other failure goes to onRetry, which unwinds the same paging
                        // state without the error view.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                            view.showNetworkError();
                        } else {
                            view.onRetry();
                        }
                        // Logged after the view has been told, for every error.
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {
                        // onClose follows a completed stream only, because onError and onComplete
                        // never both run for one subscription.
                        view.onClose();
                    }
                }));
    }

    @Override
    public void deleteOrder() {
        // A new map for each call, holding only the id stored by requestDelete.
        Map<String, Integer> map = new HashMap<>();
        map.put("borrowOrderId", borrowOrderId);
        addDisposable(apiService.deleteBorrowOrder(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
                    @Override
                    public void onNext(@NonNull HttpBean httpBean) {
                        handleDeleteResult(httpBean);
                    }

                    public void handleDeleteResult(@NonNull HttpBean httpBean) {
                        // 200 means the order was deleted. Otherwise the server's message becomes
                        // the failure text.
                        if (httpBean.getResultCode() == 200) {
                            view.showDeleteSuccess();
                        } else {
                            view.showDeleteFailure(httpBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Closes the loading dialog opened before the request. onRetry would
                        // also unwind the paging state, which a delete never changed.
                        view.showDeleteFailure("删除失败，请稍后再试");
                    }


                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }


    /**
     * Stores the page and then loads, so the page number is fixed before the request is built.
     */
    public void loadPage(int pageNum) {
        this.pageNum = pageNum;
        loadOrders();
    }

    public void requestDelete(int borrowOrderId) {
        this.borrowOrderId = borrowOrderId;
        deleteOrder();
    }
}
