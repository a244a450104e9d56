/*
 * Holds the typed phone number and turns it into a lookup request for the phone-entry screen.
 * onPhoneChanged keeps the latest text and toggles the next button. validatePhone rejects an empty
 * or badly formatted number with a toast before it calls checkMobileExist. That method shows the
 * loading dialog, queries the server off the main thread and delivers the outcome on the main
 * thread. A reply with code 200 saves the number and opens the next page; any other reply, and any
 * error, shows a message.
 */
package com.oblanor.investment.webapp.ui.inphone;

import android.text.TextUtils;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.CheckMobileExistBean;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class InPhonePresenter extends RxPresenter<InPhoneContract.View> implements InPhoneContract.Presenter<InPhoneContract.View> {

    /**
     * Starts empty so that validatePhone rejects a press on next before any text has been typed.
     */
    private String phone = "";
    private String reserved1 = "";
    private String reserved2 = "";

    private PayLoanApi payLoanApi;

    @Inject
    InPhonePresenter(PayLoanApi payLoanApi) {
        this.payLoanApi = payLoanApi;
    }

    @Override
    public void checkMobileExist(SPManager spManager) {
        view.onFinish();
        PayLoanMobileInfo payLoanMobileInfo = new PayLoanMobileInfo();
        payLoanMobileInfo.setMobilePhone(phone);
        // Registering the subscription with addDisposable hands its lifetime to the base
        // presenter.
        addDisposable(payLoanApi.checkMobileExist(payLoanMobileInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object payLoanHttpBean) {
                        handleBean((PayLoanHttpBean<CheckMobileExistBean>) payLoanHttpBean);
                    }

                    public void handleBean(@NonNull PayLoanHttpBean<CheckMobileExistBean> payLoanHttpBean) {
                        if (payLoanHttpBean.getCode() == 200) {
                            // The number is saved only on success, under the key mobilePhone in
                            // the webapp store, so a failed lookup leaves any earlier saved number
                            // unchanged.
                            spManager.put("mobilePhone", phone, "webapp");
                            view.openNextPage(!payLoanHttpBean.getData().isExist());
                        } else {
                            view.onUrlChanged(payLoanHttpBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
                        // A missing network only shows a toast; any other failure shows a toast
                        // and also calls onRetry.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        } else {
                            view.onUrlChanged("连接服务器失败，请稍后再试");
                            view.onRetry();
                        }
                    }


                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                })
        );
    }

    public void onPhoneChanged(String phone) {
        this.phone = phone;
        // Only the exact empty string disables the button; a value made of spaces enables it and
        // is left to the format check in validatePhone.
        if (TextUtils.equals("", this.phone)) {
            view.setNextEnabled(false);
        } else {
            view.setNextEnabled(true);
        }
    }

    void validatePhone(SPManager spManager) {

        if (TextUtils.equals("", this.phone)) {
            view.onUrlChanged("请输入手机号");
            return;
        }
        if (!Helper.isPhoneNumber(this.phone)) {
            view.onUrlChanged("请输入正确格式的手机号");
            return;
        }
        checkMobileExist(spManager);

    }
}
