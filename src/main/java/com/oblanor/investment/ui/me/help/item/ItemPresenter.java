/*
 * Fetches the help questions for one kind and sends them to ItemContract.View. loadHelp turns its
 * two arguments into a request map, and showHelp runs the resulting Observable off the main thread
 * and delivers it on the main thread. The subscription is registered through addDisposable. Every
 * outcome ends in exactly one closing view call: onClose after a reply, or onRetry plus a message
 * after an error.
 */
package com.oblanor.investment.ui.me.help.item;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.net.retrofit.NoNetworkException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the help questions of one kind. The type names the kind and the id picks one of it, so
 * both go to the server as the single entry {type: id}, e.g. {"hot": 1} or {"type": 3}.
 */
public class ItemPresenter extends RxPresenter<ItemContract.View> implements ItemContract.Presenter<ItemContract.View> {
    /**
     * Set once by the constructor and used for every request.
     */
    protected ApiClient apiService;

    @Inject
    protected ItemPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadHelp(int id, String type) {
        // A new map is built on each call, so entries from an earlier request are never carried
        // over.
        Map<String, Integer> params = new HashMap<>();
        params.put(type, id);
        showHelp(apiService.getHelpByMap(params));
    }

    /**
     * Runs one help request and hands its questions to the view on the main thread.
     */
    protected void showHelp(Observable<HelpBean> observable) {
        // Shows the refresh spinner; onClose or onRetry stops it.
        view.onFinish();
        // subscribeOn moves the network call to the io scheduler. observeOn brings every callback
        // back to the main thread, where the view methods touch widgets.
        addDisposable(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HelpBean>() {
                    @Override
                    public void onNext(@NonNull HelpBean bean) {
                        // Only code 200 reaches showList. Other codes just show the server
                        // message.
                        if (bean.getResultCode() == 200) {
                            view.showList(bean.getResultModel());
                        } else {
                            view.onUrlChanged(bean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After onError, RxJava never calls onComplete. So onRetry is the only
                        // call that ends the spinner on failure, and it comes before the message.
                        view.onRetry();
                        // NoNetworkException picks the connection message. Any other failure, such
                        // as a parse or server error, gets the generic load message.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onUrlChanged("加载信息失败，请稍后再试");
                        }
                        // The error message is logged with an empty argument array.
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for every reply, including a reply with a code other
                        // than 200, so the spinner stops either way.
                        view.onClose();
                    }
                }));
    }
}
