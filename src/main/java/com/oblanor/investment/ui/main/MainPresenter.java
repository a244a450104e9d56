/*
 * Loads two server values and keeps them in SPManager for the screens to read later: the identity
 * flags of the large-loan tab and the "isHide" state. Each request is added with addDisposable, so
 * the RxPresenter base can dispose it when the view detaches. An error or a status that is not OK
 * writes nothing, so earlier stored values stay in place.
 */
package com.oblanor.investment.ui.main;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter<MainContract.View> {
    private final static String TAG = "MainPresenter";
    private ApiClient api;

    @Inject
    MainPresenter(ApiClient api) {
        this.api = api;
    }

    @Override
    public void fetchIdentify(final SPManager spManager) {
        // No schedulers are set here, unlike fetchHideState, so the callbacks run on whatever
        // thread getLargeIdentity's observable emits on.
        addDisposable(api.getLargeIdentity()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<LargeIdentityBean>>() {
                    @Override
                    public void onNext(@NonNull HttpBean<LargeIdentityBean> bean) {
                        // Both flags are written under the same keys AuthActivity.onAuthPassed
                        // sets to 1, so a server response can overwrite a flag set locally.
                        if (bean.isStatusOK()) {
                            spManager.putUidMsgData("providentFundIdentify", bean.getResultModel().getProvidentFundIdentify());
                            spManager.putUidMsgData("socialSecurityIdentify", bean.getResultModel().getSocialSecurityIdentify());
                        }
                    }

                    // Errors are dropped without a message, and the view is not notified.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void fetchHideState(final SPManager spManager) {
        // Subscribes on Schedulers.io() and delivers on the Android main thread, so the spManager
        // write happens on the main thread.
        addDisposable(api.getCalc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<CalcBean>>(){

                    @Override
                    public void onNext(@NonNull HttpBean<CalcBean> bean) {
                        if (bean.isStatusOK()){
                            // The server's integer is stored unchanged, and
                            // MainActivity.getHideState reads it back with a default of 1.
                            int isHide = bean.getResultModel().getIsHide();
                            spManager.putHideState("isHide", isHide);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
