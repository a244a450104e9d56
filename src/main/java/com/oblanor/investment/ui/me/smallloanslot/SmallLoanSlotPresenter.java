/*
 * Fetches one page of small-loan slots and hands the outcome to the attached view. loadPage stores
 * the page number and calls loadData. loadData sends pageNum and pageSize, runs the request on the
 * IO scheduler and delivers results on the main thread. Result code 200 becomes list rows for
 * showData, and any other code shows the server message through onUrlChanged. Each subscription is
 * handed to addDisposable.
 */
package com.oblanor.investment.ui.me.smallloanslot;

import android.support.v4.util.ArrayMap;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.SmallLoanSlotBean;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.DataServiceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SmallLoanSlotPresenter extends RxPresenter<SmallLoanSlotContract.View> implements SmallLoanSlotContract.Presenter<SmallLoanSlotContract.View> {
    private ApiClient apiService;
    /**
     * Page that loadData sends; it starts at 1, so loadData before any loadPage asks for the first
     * page.
     */
    private int pageNum = 1;

    @Inject
    SmallLoanSlotPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadData() {
        // Captured before the request, so a later loadPage cannot change how this response is
        // converted.
        final boolean firstPage = pageNum == 1;
        Map<String, Integer> map = new ArrayMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.defaultPageSize);
        addDisposable(apiService.getSmallLoanSlot(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<SmallLoanSlotBean>() {
                    @Override
                    public void onNext(@NonNull SmallLoanSlotBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(@NonNull SmallLoanSlotBean bean) {
                        if (bean.getResultCode() == 200) {
                            List<SmallLoanSlotMultipleInfo> list = DataServiceUtils.getSmallLoanSlotMultipleList(bean.getResultModel(), firstPage);
                            view.showData(list);
                        } else {
                            view.onUrlChanged(bean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only NoNetworkException reaches showNetworkError, which is what can show
                        // the activity's error view; any other Throwable goes to onRetry.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                            view.showNetworkError();
                        } else {
                            view.onRetry();
                        }
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {
                        // Called only after a normal finish, never after onError, so the error
                        // paths do their own dismissing.
                        view.onClose();
                    }
                }));
    }

    /**
     * Stores the page before loading, so for example loadPage(3) makes loadData send pageNum 3
     * with firstPage false.
     */
    public void loadPage(int pageNum) {
        this.pageNum = pageNum;
        loadData();
    }
}
