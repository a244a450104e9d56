/*
 * Requests a page of messages and reports the outcome to the attached view. loadMessages sends
 * pageNum and the default page size, runs the call on the io scheduler and delivers callbacks on
 * the Android main thread. loadPage sets the page first. A 200 response goes to showList, any
 * other code only to onUrlChanged, and a failure to showNetworkError or onRetry depending on its
 * type.
 */
package com.oblanor.investment.ui.me.message;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.MessageBean;
import com.oblanor.investment.net.retrofit.NoNetworkException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter<MessageContract.View> {
    /**
     * Kept between calls, so loadMessages on its own reuses the page loadPage last set. It starts
     * at 1.
     */
    private int pageNum = 1;
    private ApiClient apiService;

    @Inject
    MessagePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadMessages() {
        Map<String, Integer> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.defaultPageSize);
        Observable<MessageBean> observable = apiService.getMessages(params);
        io.reactivex.observers.DisposableObserver<MessageBean> consumer = new io.reactivex.observers.DisposableObserver<MessageBean>() {
            @Override
            public void onNext(@NonNull MessageBean bean) {
                handleResult(bean);
            }

            public void handleResult(@NonNull MessageBean bean) {
                if (bean.getResultCode() == 200) {
                    List<MessageBean.ResultModelBean> result = bean.getResultModel();
                    view.showList(result);
                } else {
                    // A non-200 code reaches the view only as a toast, with neither showList nor a
                    // failure callback.
                    view.onUrlChanged(bean.getResultMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only NoNetworkException takes the path that can show the overlay. Each path also
                // toasts its own fixed message.
                if (e instanceof NoNetworkException) {
                    view.onUrlChanged("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    view.showNetworkError();
                } else {
                    view.onRetry();
                    view.onUrlChanged("\u52a0\u8f7d\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
            }

            @Override
            public void onComplete() {
                view.onClose();
            }

        };
        addDisposable(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(consumer));

    }

    /**
     * The activity passes 1 for a refresh and its incremented pageNum for load-more.
     */
    void loadPage(int pageNum) {
        this.pageNum = pageNum;
        loadMessages();
    }
}
