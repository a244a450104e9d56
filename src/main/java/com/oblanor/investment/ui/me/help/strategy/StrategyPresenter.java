/*
 * Loads the help entries for the strategy screen and hands them to the attached view.
 * loadStrategies requests page pageNum, which nothing here changes from 1. It runs the call on the
 * io scheduler and delivers callbacks on the Android main thread. The subscription goes to
 * RxPresenter through addDisposable.
 */
package com.oblanor.investment.ui.me.help.strategy;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HelpBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StrategyPresenter extends RxPresenter<StrategyContract.View> implements StrategyContract.Presenter<StrategyContract.View> {
    private ApiClient apiService;
    private int pageNum = 1;
    /**
     * Appended to and never cleared: two successful loads of 3 entries leave 6 here.
     */
    private List<HelpBean.ResultModelBean> helpList = new ArrayList<>();

    @Inject
    StrategyPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadStrategies() {
        Observable<HelpBean> observable = apiService.getHelpDetail(pageNum);
        io.reactivex.observers.DisposableObserver<HelpBean> consumer = new io.reactivex.observers.DisposableObserver<HelpBean>() {
            @Override
            public void onNext(@NonNull HelpBean bean) {
                handleResult(bean);
            }

            public void handleResult(@NonNull HelpBean bean) {
                // Every response is toasted first, with code and message joined by ",,,": code 200
                // with message m gives "200,,,m".
                view.onUrlChanged(bean.getResultCode() + ",,," + bean.getResultMessage());
                if (bean.getResultCode() == 200) {
                    List<HelpBean.ResultModelBean> resultModel = bean.getResultModel();
                    helpList.addAll(resultModel);
                }
                // showList runs for any code, so a non-200 response shows the entries already
                // held.
                view.showList(helpList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                // Failures are only logged and reported through onRetry.
                view.onRetry();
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
}
