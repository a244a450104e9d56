/*
 * Sends feedback text to the server through ApiClient and reports progress and outcome to the
 * attached FeedbackContract.View. validateAndSubmit stores the text and then calls submit, which
 * reads it from the feedbackText field, so submit sends whatever text was stored last.
 */
package com.oblanor.investment.ui.me.feedback;

import android.text.TextUtils;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.FeedbackInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter<FeedbackContract.View> {

    private ApiClient apiService;
    /**
     * Set only by validateAndSubmit; submit sends this value, which is an empty string if nothing
     * has been stored yet.
     */
    private String feedbackText = "";


    @Inject
    FeedbackPresenter(ApiClient apiClient) {
        this.apiService = apiClient;
    }

    @Override
    public void submit() {
        // Tells the view the request is starting before it is sent.
        view.onFinish();
        FeedbackInfo info = new FeedbackInfo();
        info.setContent(feedbackText);
        addDisposable(
                apiService.feedback(info)
                        .subscribeWith(new DisposableObserver<HttpBean>() {
                            @Override
                            public void onNext(@NonNull HttpBean httpBean) {
                                handleResult(httpBean);
                            }

                            public void handleResult(@NonNull HttpBean json) {
                                final int status = json.getResultCode();
                                // Result code 200 shows a success message and then closes the
                                // view; any other code shows the server's message and keeps the
                                // screen open.
                                if (status == 200) {
                                    view.onUrlChanged("提交成功");
                                    view.onClose();
                                } else {
                                    view.onUrlChanged(json.getResultMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A network failure shows only a message; other errors call
                                // onRetry and then show a generic failure message. Both cases are
                                // logged.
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
                        })
        );
    }

    public void validateAndSubmit(String feedback) {
        feedbackText = feedback;
        // Empty text is rejected with a prompt; anything else is sent, with no further checks
        // here.
        if (TextUtils.equals("", feedback)) {
            view.onUrlChanged("请输入反馈内容");
        } else {
            submit();
        }
    }


}
