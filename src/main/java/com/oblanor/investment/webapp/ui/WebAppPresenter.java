package com.oblanor.investment.webapp.ui;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.DeviceRegisterBean;
import com.oblanor.investment.webapp.bean.FaceBean;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayloanAppversionBean;
import com.oblanor.investment.webapp.bean.RefreshTokenBean;
import com.oblanor.investment.webapp.eventbus.UpdateUrlEvent;
import com.oblanor.investment.webapp.info.ContactPersonInfo;
import com.oblanor.investment.webapp.info.DeviceRegisterInfo;
import com.oblanor.investment.webapp.info.FaceAuthInfo;
import com.oblanor.investment.webapp.info.RefreshTokenInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

class WebAppPresenter extends RxPresenter<WebLoanContract.View> implements
        WebLoanContract.Presenter<WebLoanContract.View> {

    private PayLoanApi repository;

    private String appVersion = "";
    private String uniqueId = "";

    @Inject
    WebAppPresenter(PayLoanApi repository) {
        this.repository = repository;
    }


    // mxq:// links trigger view actions; any other URL is opened directly
    @Override
    public void handleUrl(String url) {
        if (url.contains("mxq://loginOut")) {
            view.clearAccessToken();
            return;
        }
        if (url.contains("mxq://refreshToken")) {
            view.refreshAccessToken();
            return;
        }
        if (url.contains("mxq://faceRecognition")) {
            startFaceRecognition();
            return;
        }

        if (url.contains("mxq://realInformation")) {
            view.openRealData();
            return;
        }

        if (url.contains("mxq://realName")) {
            view.openIdCardCheck();
            return;
        }

        if (url.contains("mxq://login")) {
            view.openLogin();
            return;
        }

        if (url.contains("mxq://mobileAddress")) {
            view.requestContactsPermission();
            return;
        }

        if (url.contains("repaymentTransfer")) {
            view.openUrl(url.replace("repaymentTransfer", "repaymentResult"));
            return;
        }

        // A URL that matches none of the markers is opened unchanged.
        view.openUrl(url);
    }

    @Override
    public void registerDevice(final SPManager spManager) {
        // The fields are "" until initDeviceInfo sets them. Calling this directly sends empty
        // version and id values.
        DeviceRegisterInfo mInfo = new DeviceRegisterInfo();
        mInfo.setAppVersion(appVersion);
        mInfo.setDeviceType(DeviceUtils.getDeviceName());
        mInfo.setOsName("1");
        mInfo.setOsVersion(DeviceUtils.getDeviceRelease());
        mInfo.setUniqueId(uniqueId);
        addDisposable(repository.registerDevice(mInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean<DeviceRegisterBean>>() {

                    @Override
                    public void onNext(@NonNull PayLoanHttpBean<DeviceRegisterBean> bean) {
                        // Only code 200 counts as success here, and the device id is stored under
                        // "deviceId" in the "webapp" store. Any other code shows the server
                        // message. Network errors are only logged, so the view is not told.
                        if (bean.getCode() == 200) {
                            spManager.put("deviceId", bean.getData().getDeviceId(), "webapp");
                        } else {
                            view.onUrlChanged(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * On success the view starts face auth with the returned data. On failure the view is sent to
     * onRetry.
     */
    private void startFaceRecognition() {
        Disposable disposable = repository.getFaceReqParam()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean<FaceBean>>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean<FaceBean> bean) {
                        if (bean.isSuccess()) {
                            view.startFaceAuth(bean.getData());
                        }
                    }

                    @Override
                    public void onError( @NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }

    void initDeviceInfo(SPManager spManager, String appVersion, String uniqueId) {
        // Both fields are assigned before registerDevice runs, so the registration request carries
        // these values.
        this.appVersion = appVersion;
        this.uniqueId = uniqueId;
        registerDevice(spManager);
    }

    @Override
    public void submitFaceAuth(FaceAuthInfo mInfo) {
        addDisposable(repository.faceAuth(mInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean bean) {
                        if (bean.isSuccess()) {
                            view.onUrlChanged("认证通过");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUrlEvent());
                        }
                    }

                    @Override
                    public void onError( @NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    // onError and onComplete are mutually exclusive in RxJava. onClose therefore
                    // runs only after a stream that did not fail, whether or not the server
                    // reported success.
                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }


    @Override
    public void refreshAccessToken(final SPManager spManager, String refreshTokenStr) {

        RefreshTokenInfo info = new RefreshTokenInfo();
        info.setRefreshToken(refreshTokenStr);

        addDisposable(repository.refreshToken(info)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean<RefreshTokenBean>>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean<RefreshTokenBean> bean) {
                        // Both tokens are written before the view is handed the new access token.
                        // Code 1014 sets up the web view again. Other failure codes and errors
                        // leave the stored tokens untouched.
                        if (bean.isSuccess()) {
                            RefreshTokenBean refreshTokenBean = bean.getData();
                            spManager.putPayLoanAccessToken("accessToken", refreshTokenBean.getAccessToken());
                            spManager.putPayLoanRefreshToken("refreshToken", refreshTokenBean.getRefreshToken());
                            view.onTokenRefreshed(refreshTokenBean.getAccessToken());
                        } else if (bean.getCode() == 1014) {
                            view.openLogin();
                        }else if (bean.getCode() == 1063){

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void uploadContactList(List<ContactPersonInfo> list) {
        // onFinish is called before the request is subscribed, so the view's busy state starts
        // before the network call.
        view.onFinish();
        addDisposable(repository
                .uploadContacts(list)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean bean) {
                        // The server message is shown whether or not the upload succeeded.
                        // onContactsUploaded runs only on success.
                        view.onUrlChanged(bean.getMsg());
                        if (bean.isSuccess()) {
                            view.onContactsUploaded();
                        }
                    }

                    @Override
                    public void onError( @NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                })
        );
    }

    @Override
    public void uploadContacts(List<ContactPersonInfo> list) {

        // A null or empty list never reaches the network. The view is told there are no contacts
        // instead.
        if (list != null && list.size() > 0) {
            uploadContactList(list);
        } else {
            view.onContactsEmpty();
            view.onUrlChanged("未获取到联系人,请检查权限");
        }
    }

    @Override
    public void loadAppVersion(final SPManager spManager) {
        addDisposable(repository.getAppVersion(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PayLoanHttpBean<PayloanAppversionBean>>() {
                    @Override
                    public void onNext(@NonNull PayLoanHttpBean<PayloanAppversionBean> bean) {
                        if(bean.isSuccess()){
                            PayloanAppversionBean versionBean = bean.getData();
                            // The version is stored under "app" in the "webapp" store, which
                            // ForgetPwdActivity.onPasswordReset reads back. It stays unset unless
                            // the call succeeds.
                            spManager.put("app",versionBean.getNewVersion(),"webapp");
                            view.onAppVersionLoaded(versionBean.getNewVersion());
                        }
                    }

                    @Override
                    public void onError( @NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

}
