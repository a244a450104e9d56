/*
 * Fetches share content for the fragment. setShareParams stores the share target and source, then
 * requestShare sends both as a map to the API on an IO thread and delivers the outcome on the main
 * thread. A result code of 200 passes the model to showShareData; any other code sends a failure
 * text through onUrlChanged. Errors call onRetry, completion calls onClose, and each subscription
 * is handed to addDisposable from RxPresenter.
 */
package com.oblanor.investment.ui.fragment.me;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.ShareBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SharePresenter extends RxPresenter<ShareContract.ShareContractView>
        implements ShareContract.ShareContractPresenter<ShareContract.ShareContractView> {

    private ApiClient apiService;
    /**
     * Both start empty, so a requestShare call before setShareParams sends empty strings for both
     * keys.
     */
    private String shareString = "";
    private String shareType = "";

    @Inject
    SharePresenter(ApiClient api) {
        this.apiService = api;
    }

    @Override
    public void requestShare() {
        Map<String, String> params = new HashMap<>();
        params.put("shareString", shareString);
        params.put("shareType", shareType);

        addDisposable(apiService.getShare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ShareBean>() {
                    @Override
                    public void onNext(@NonNull ShareBean shareBean) {
                        handleShareResult(shareBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    private void handleShareResult(@NonNull ShareBean shareBean) {
        if (shareBean.getResultCode() == 200) {
            view.showShareData(shareBean.getResultModel());
        } else {
            view.onUrlChanged("分享失败");
        }
    }


    /**
     * Package-private so MeFragment in the same package can call it. For example, ("QQ", "app")
     * sends shareString=QQ and shareType=app.
     */
    void setShareParams(String shareString,String shareType) {
        this.shareString = shareString;
        this.shareType = shareType;
        requestShare();
    }
}
