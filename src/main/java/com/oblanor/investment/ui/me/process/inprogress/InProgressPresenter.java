/*
 * Fetches the in-progress orders for a given page and reports to InProgressContract.View on the
 * main thread. loadPage stores the page number and loadOrders sends it with the default page size.
 * Each request ends in exactly one unwinding call on the view. onClose follows a reply,
 * showNetworkError or onRetry follows an error.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.info.InProgressInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

/**
 * Loads the orders still in progress page by page. Results are passed to the view on the main
 * thread.
 */
public class InProgressPresenter extends RxPresenter<InProgressContract.View> implements InProgressContract.Presenter<InProgressContract.View> {
    /**
     * Set once by the constructor and used for every request.
     */
    private ApiClient apiService;
    /**
     * Set by loadPage just before each request and read by loadOrders.
     */
    private int pageNum = 1;

    @Inject
    InProgressPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadOrders() {
        // A new request body is built for each call, so nothing from an earlier page carries over.
        InProgressInfo inProgressInfo = new InProgressInfo();
        inProgressInfo.setPageNum(pageNum);
        // The fragment's end-of-list check compares total with the loaded count.
        inProgressInfo.setPageSize(AppConstants.defaultPageSize);

        // The call runs on the io scheduler and its callbacks on the main thread. addDisposable
        // registers the subscription.
        addDisposable(apiService.getInProgress(inProgressInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<InprogressBean>() {

                    @Override
                    public void onNext(@NonNull InprogressBean inprogressBean) {
                        // Only code 200 reaches showOrders. Any other code shows the server
                        // message, and then onComplete stops the spinner.
                        if (inprogressBean.getResultCode() == 200) {
                            view.showOrders(inprogressBean.getResultModel().getOrders());
                        } else {
                            view.onUrlChanged(inprogressBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A missing network gives a toast plus showNetworkError. Any other error
                        // gives onRetry. Both paths roll back the fragment's page exactly once.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                            view.showNetworkError();
                        } else {
                            view.onRetry();
                        }
                        // The error message is logged with an empty argument array.
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every reply but never after an error, since RxJava ends with
                        // either onComplete or onError.
                        view.onClose();
                    }
                }));
    }

    public void loadPage(int pageNum) {
        // Calling loadOrders directly would reuse the page stored by the previous loadPage.
        this.pageNum = pageNum;
        loadOrders();
    }
}
