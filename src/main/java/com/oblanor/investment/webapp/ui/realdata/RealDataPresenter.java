/*
 * Drives the real-data form: it loads the customer's saved base info, checks the form fields and
 * submits them, and requests an SMS code for a phone number. Each of the three requests calls
 * onFinish on the view first and then subscribes to a PayLoanApi observable. It ends in onRetry on
 * error or onClose on completion. Items emitted in between are read as PayLoanHttpBean and split
 * on isSuccess. Every subscription is passed to addDisposable from the RxPresenter base.
 * submitForm builds a RealDataInfo only after all its checks pass, then reuses submitRealData to
 * send it.
 */
package com.oblanor.investment.webapp.ui.realdata;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.RealDataBean;
import com.oblanor.investment.webapp.constant.DictConverter;
import com.oblanor.investment.webapp.eventbus.UpdateUrlEvent;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;
import com.oblanor.investment.webapp.info.RealDataInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class RealDataPresenter extends RxPresenter<RealDataContract.RealDataView> implements RealDataContract.Presenter<RealDataContract.RealDataView> {

    /**
     * Set once by the injected constructor and used by all three requests; no method here replaces
     * it.
     */
    private PayLoanApi dataManager;

    @Inject
    public RealDataPresenter(PayLoanApi dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void submitRealData(RealDataInfo realDataInfo) {

        // Called before subscribing. After it, onError answers with onRetry and onComplete answers
        // with onClose.
        view.onFinish();

        Disposable disposable = dataManager.submitCustomerBaseInfo(realDataInfo)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // Each emitted item is cast to PayLoanHttpBean before the success check,
                        // so the stream from submitCustomerBaseInfo must emit that type.
                        handleSubmitResult((PayLoanHttpBean) o);
                    }

                    public void handleSubmitResult(@NonNull PayLoanHttpBean result) {
                        // Only a successful result reaches closePage and the
                        // UpdateUrlEvent. A failed result shows the server message through
                        // onUrlChanged instead.
                        if (result.isSuccess()) {
                            view.closePage();
                            EventBus.getDefault().post(new UpdateUrlEvent());
                        } else {
                            view.onUrlChanged(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error is logged and the view gets onRetry. onClose is not called on
                        // this path, because RxJava ends a stream with either onError or
                        // onComplete, never both.
                        Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode(String phoneNo) {
        // Reached only from sendSmsCode, after the number has passed both Helper checks there.
        view.onFinish();

        PayLoanMobileInfo smsData = new PayLoanMobileInfo();
        smsData.setMobilePhone(phoneNo);
        Disposable disposable = dataManager.sendRealInfoSmsCode(smsData)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleSmsResult((PayLoanHttpBean) o);
                    }

                    public void handleSmsResult(@NonNull PayLoanHttpBean authCodeBean) {

                        if (authCodeBean.isSuccess()) {
                            view.startCountDown();
                        } else {
                            view.onUrlChanged(authCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                });
        addDisposable(disposable);
    }


    @Override
    public void sendSmsCode(String phoneNo) {
        // A number that fails isNotNullString is rejected before its format is checked. In either
        // rejected case no request is sent and onFinish is not called.
        if ((!Helper.isNotNullString(phoneNo)) || (!Helper.isPhoneNumber(phoneNo))) {
            view.onUrlChanged("请输入正确手机号码");
        } else {
            requestSmsCode(phoneNo);
        }
    }

    @Override
    public void submitForm(String houseAddress, String residenceArea,
                           String companyName, String contact1Phone, String contact1Name,
                           String contact1Relation, String contact2Phone, String contact2Name,
                           String contact2Relation, String userName, String userPhone,
                           String maritalStatus, String smsCode) {
        // 居住地区
        String province = "";
        String city = "";
        String area = "";
        // Unless the placeholder text is still shown, the region is read as three space-separated
        // parts. For example, "P C A" gives province P, city C and area A. residenceArea must be
        // non-null and hold at least three parts. With the placeholder, all three stay empty
        // strings and go on to the region check below.
        if (!residenceArea.equals("您的居住地址")) {
            String[] splittedArea = residenceArea.split(" ");
            province = splittedArea[0];
            city = splittedArea[1];
            area = splittedArea[2];
        }

        // Checks run in a fixed order and stop at the first failure, so only one message is shown.
        // With an empty name and marital status still "请选择", only "请填写姓名" appears. A relation
        // counts as missing while it still equals "与您的关系". maritalStatus and both relation strings
        // must be non-null, since equals is called on them.
        boolean isErrorHappened = false;
        if (!Helper.isNotNullString(userName)) {
            view.onUrlChanged("请填写姓名");
            isErrorHappened = true;
        } else if (maritalStatus.equals("请选择")) {
            view.onUrlChanged("请填写婚姻状态");
            isErrorHappened = true;
        } else if (!Helper.isNotNullString(companyName)) {
            view.onUrlChanged("请填写公司名字");
            isErrorHappened = true;

        } else if (!(Helper.isNotNullString(city)
                && Helper.isNotNullString(province)
                && Helper.isNotNullString(area))) {
            view.onUrlChanged("请选择居住地区");
            isErrorHappened = true;
        } else if (!Helper.isNotNullString(houseAddress)) {
            view.onUrlChanged("请填写详细地址");
            isErrorHappened = true;
        } else if ((!Helper.isNotNullString(contact1Phone))
                || contact1Relation.equals("与您的关系")
                || (!Helper.isNotNullString(contact1Name))) {
            view.onUrlChanged("请填写完整紧急联系人信息");
            isErrorHappened = true;
        } else if ((!Helper.isNotNullString(contact2Phone))
                || (!Helper.isNotNullString(contact2Name))
                || contact2Relation.equals("与您的关系")) {
            view.onUrlChanged("请填写完整第二紧急联系人信息");
            isErrorHappened = true;
        }

        // userPhone and smsCode are not checked above and are copied as given.
        if (!isErrorHappened) {
            RealDataInfo rdInfo = new RealDataInfo();
            // 地区详情
            rdInfo.setAddressDetail(houseAddress);
            // 区域名字
            rdInfo.setArea(area);
            // 地级市名字
            rdInfo.setCity(city);
            // 公司名字
            rdInfo.setCompanyName(companyName);

            // 第一紧急联系人信息
            rdInfo.setContact1Mobile(contact1Phone);
            rdInfo.setContact1Name(contact1Name);
            // The relation and marital texts are turned into codes through DictConverter; the
            // other fields are sent as typed.
            rdInfo.setContact1Relationship(DictConverter.relationToCode(contact1Relation));

            // 第二紧急联系人信息
            rdInfo.setContact2Mobile(contact2Phone);
            rdInfo.setContact2Name(contact2Name);
            rdInfo.setContact2Relationship(DictConverter.relationToCode(contact2Relation));
            rdInfo.setCustomerName(userName);
            rdInfo.setFrequentlyMobile(userPhone);
            rdInfo.setMaritalStatus(DictConverter.marriageStatusToCode(maritalStatus));
            rdInfo.setProvince(province);
            rdInfo.setSmsCode(smsCode);

            // Sends through the same path as a direct submit, so its onFinish, success and error
            // handling apply here too.
            submitRealData(rdInfo);
        }
    }

    @Override
    public void loadRealData() {
        view.onFinish();

        Disposable disposable = dataManager.getCustomerBaseInfo()
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast assumes getCustomerBaseInfo emits
                        // PayLoanHttpBean<RealDataBean>.
                        handleRealDataResult((PayLoanHttpBean<RealDataBean>) o);
                    }

                    public void handleRealDataResult(@NonNull PayLoanHttpBean<RealDataBean> realDataBean) {
                        // A failed result is dropped without a message, unlike the submit and SMS
                        // paths; onComplete still calls onClose.
                        if (realDataBean.isSuccess()) {
                            view.showRealData(realDataBean.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e(e.getMessage(), new Object[0]);
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                });
        addDisposable(disposable);
    }

}
