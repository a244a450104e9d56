/*
 * Makes the settings screen's two server requests: saving the push-notification switch and
 * checking for a newer app version. setSwitchStatus keeps the chosen status in a field and sends
 * it; on a 200 result that value is also written to local storage. checkUpdate sends the device's
 * version and routes the server's answer or error to the view. Every callback calls view, so a
 * view must be attached while a request is running. Each subscription is registered through
 * addDisposable.
 */
package com.oblanor.investment.ui.me.setting;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.info.UpdateApkInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SettingPresenter
        extends RxPresenter<SettingContract.SettingViewContract> implements
        SettingContract.SettingPresenterContract<SettingContract
                .SettingViewContract> {

    private ApiClient apiService;

    /**
     * Last status passed to setSwitchStatus, 1 for on and 0 for off; the success path reads it
     * when the response arrives, not when the request was made.
     */
    private int switchStatus;

    @Inject
    SettingPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void updateSwitchStatus(final SPManager spManager) {
        // The body is a one-entry map, for example {status=1} after the toggle is switched on.
        Map<String, Integer> map = new HashMap<>();
        map.put("status", switchStatus);
        // The request runs on the IO scheduler and its callbacks on the main thread, so they can
        // touch the view.
        addDisposable(apiService.setNotificationSwitch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
                    @Override
                    public void onNext(@NonNull HttpBean httpBean) {
                        handleSwitchResult(httpBean);
                    }

                    public void handleSwitchResult(@NonNull HttpBean
                                                           httpBean) {
                        // Only result code 200 counts as success, and only then is the status
                        // saved locally, so a rejected change leaves the stored value as it was.
                        if (httpBean.getResultCode() == 200) {
                            view.onSwitchSuccess();
                            spManager.putUidMsgData("switch_status",
                                    switchStatus);
                        } else {
                            view.onSwitchFail();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.d(e.getMessage(), new Object[0]);
                        // An error closes any loading dialog through onRetry and reports the
                        // failure; in RxJava onComplete does not follow onError, so onClose is not
                        // called in this case.
                        view.onRetry();
                        view.onSwitchFail();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    @Override
    public void checkUpdate(int versionCode, String versionName) {
        UpdateApkInfo updateApkInfo = new UpdateApkInfo();
        updateApkInfo.setAppVersion(versionName);
        updateApkInfo.setAndroidVersionCode(versionCode);
        addDisposable(apiService.checkUpdate(updateApkInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
                    @Override
                    public void onNext(@NonNull HttpBean httpBean) {
                        handleUpdateResult(httpBean);
                    }

                    public void handleUpdateResult(@NonNull HttpBean<UpdateApkBean>
                                                           httpBean) {
                        // The loading dialog is closed before either branch, so a result and a
                        // server-side error message both end it.
                        view.onClose();
                        if (httpBean.isStatusOK()) {
                            view.showUpdate(httpBean.getResultModel());
                        } else {
                            view.onUrlChanged(httpBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        // Only a missing network produces a message for the user; any other error
                        // just closes the loading dialog through onRetry.
                        if (e instanceof NoNetworkException){
                            view.onUrlChanged("网络连接失败，请检查您的网络");

                        } else {
                            view.onRetry();

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    void setSwitchStatus(int switchStatus, SPManager spManager) {
        // The field must be set before updateSwitchStatus runs, because that method builds the
        // request body from it.
        this.switchStatus = switchStatus;
        updateSwitchStatus(spManager);
    }
}
