/*
 * Loads one loan order, or cancels it, depending on the type argument. Both requests go through
 * request, which subscribes on the io scheduler, delivers on the main thread and registers the
 * subscription. ReplyObserver holds the error and completion handling the two share, so each
 * anonymous subclass only decides what a reply means.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LoanDetailBean;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads one loan order, or cancels it. Every reply ends in a view call that closes the loading
 * dialog the activity opened.
 */
public class LoanDetailPresenter extends RxPresenter<LoanDetailContract.View> implements LoanDetailContract.Presenter<LoanDetailContract.View> {
    /**
     * Set once by the constructor and used for both requests.
     */
    private ApiClient apiService;

    @Inject
    LoanDetailPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadOrCancel(int borrowOrderId, int type) {
        // Only 0 means load, so any other value cancels. For example, type 2 sends a cancel just
        // as 1 does.
        if (type == 0) {
            request(apiService.getLoanDetail(borrowOrderId), new ReplyObserver<LoanDetailBean>() {
                @Override
                public void onNext(@NonNull LoanDetailBean bean) {
                    if (bean.getResultCode() == 200) {
                        view.showLoanDetail(bean.getResultModel());
                    } else {
                        view.onUrlChanged(bean.getResultMessage());
                    }
                }
            });
        } else {
            // Cancels by the same borrowOrderId that the load uses.
            request(apiService.cancelOrder(borrowOrderId), new ReplyObserver<HttpBean>() {
                @Override
                public void onNext(@NonNull HttpBean httpBean) {
                    if (httpBean.getResultCode() == 200) {
                        // Code 200 leads to onCancelSuccess, then onComplete calls onClose. Any
                        // other code shows the message and leaves the order as it was.
                        view.onCancelSuccess();
                    } else {
                        view.onUrlChanged(httpBean.getResultMessage());
                    }
                }
            });
        }
    }

    /**
     * The observer's type T has to match the Observable's, which keeps each reply handler typed to
     * its own bean.
     */
    private <T> void request(Observable<T> observable, ReplyObserver<T> observer) {
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The end of both requests: a normal finish or an error closes the loading dialog.
     */
    private abstract class ReplyObserver<T> extends DisposableObserver<T> {
        @Override
        public void onError(@NonNull Throwable e) {
            // A missing network shows the connection message, and any other error calls onRetry.
            // onComplete does not follow an error.
            if (e instanceof NoNetworkException) {
                view.onUrlChanged("网络连接失败，请检查您的网络");
            } else {
                view.onRetry();
            }
            // The error message is logged with an empty argument array.
            Logger.e(e.getMessage(), new Object[0]);
        }

        @Override
        public void onComplete() {
            // Runs after the reply has been handled, on both the load path and the cancel path.
            view.onClose();
        }
    }
}
