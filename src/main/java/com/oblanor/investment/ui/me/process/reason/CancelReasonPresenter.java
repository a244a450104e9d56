/*
 * Posts an order's cancel reason to the API and turns the reply into view calls. The request runs
 * on the io scheduler and its result arrives on the Android main thread. The subscription is
 * registered through addDisposable so the base presenter can dispose of it. Both success and
 * failure show their text through view.onUrlChanged.
 */
package com.oblanor.investment.ui.me.process.reason;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends the cancel reason of an order and reports the outcome through the view callbacks.
 */
public class CancelReasonPresenter extends RxPresenter<CancelReasonContract.View>
        implements CancelReasonContract.Presenter<CancelReasonContract.View> {

    /**
     * Set once by the constructor and used only for the submitReason request.
     */
    private ApiClient apiService;

    @Inject
    CancelReasonPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void submitReason(int borrowOrderId, String reason) {
        // onFinish runs before the request is built, so it fires on every submission whatever the
        // outcome. The view must already be attached.
        view.onFinish();
        Map<String, Object> map = new HashMap<>();
        // borrowOrderId and reason are the request's field names. The int is boxed to Integer, and
        // reason goes in as given, including null.
        map.put("borrowOrderId", borrowOrderId);
        map.put("reason", reason);
        addDisposable(apiService.submitReason(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HttpBean>() {
                    @Override
                    public void onNext(@NonNull HttpBean httpBean) {
                        // Code 200 closes the screen; any other code keeps it open for another
                        // try.
                        if (httpBean.getResultCode() == 200) {
                            view.onUrlChanged("提交成功");
                            view.onClose();
                        } else {
                            view.onUrlChanged(httpBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A missing network only shows a connection message. Any other error first
                        // calls view.onRetry and then shows a generic failure text. Both paths log
                        // the message.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onRetry();
                            view.onUrlChanged("提交失败，请稍后再试");
                        }
                        Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
