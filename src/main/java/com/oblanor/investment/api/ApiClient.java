/*
 * Wraps a Retrofit service interface so callers get typed request methods for registration, login,
 * orders, loans, help, messages and updates. The constructor builds Retrofit on the supplied
 * OkHttp client with an RxJava 2 call adapter and Gson plus scalar converters, and each public
 * method forwards to one service call. Most methods compose RxUtils.observeOnMain() onto the
 * returned Observable. Some return the raw Observable, and a few return a Retrofit Call that the
 * caller must execute or enqueue itself.
 */
package com.oblanor.investment.api;

import com.oblanor.investment.bean.AllReadBean;
import com.oblanor.investment.bean.BorrowApplySmallLoanBean;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.DeviceRegisterBean;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.LoanDetailBean;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.bean.MessageBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.bean.RefreshTokenBean;
import com.oblanor.investment.bean.ShareBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.bean.SmallLoanDetailBean;
import com.oblanor.investment.bean.SmallLoanListBean;
import com.oblanor.investment.bean.SmallLoanSlotBean;
import com.oblanor.investment.bean.SmallLoanTagBean;
import com.oblanor.investment.bean.SmsTokenBean;
import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.base.ServerSetting;
import com.oblanor.investment.rx.RxUtils;
import com.oblanor.investment.info.AlertInfo;
import com.oblanor.investment.info.AlertPhoneCodeInfo;
import com.oblanor.investment.info.AlertPhoneInfo;
import com.oblanor.investment.info.AlertPwdCodeInfo;
import com.oblanor.investment.info.AlertPwdInfo;
import com.oblanor.investment.info.AmountInfo;
import com.oblanor.investment.info.AuthInfo;
import com.oblanor.investment.info.DeviceRegisterInfo;
import com.oblanor.investment.info.FeedbackInfo;
import com.oblanor.investment.info.FirstStepInfo;
import com.oblanor.investment.info.ForgetPasswordInfo;
import com.oblanor.investment.info.InProgressInfo;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.OldUserInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.OrderApplySmallLoanInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.SecondStepInfo;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.info.TokenInfo;
import com.oblanor.investment.info.UpdateApkInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.info.VerifyInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * Shared instance filled by getInstance; it is public and non-final, so outside code can also
     * read or replace it.
     */
    public static ApiClient instance;

    /**
     * Retrofit-generated implementation of ApiService, created once per ApiClient and used by
     * every request method.
     */
    private ApiService service;

    public ApiClient(OkHttpClient client) {

        // The base address goes through ServerSetting.baseUrl before use; Retrofit requires the
        // result to end with a slash so that relative endpoint paths resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.baseUrl("https://service.lending.example/api/app/next/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();

        // Builds the proxy for the annotated interface; every endpoint method below depends on
        // this field being set here.
        service = retrofit.create(ApiService.class);
    }

    /**
     * Creates the client on the first call only; later calls return the existing instance and
     * ignore the client argument, so the first caller's OkHttp configuration stays in effect.
     */
    public static ApiClient getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new ApiClient(client);
        }
        return instance;
    }

    /**
     * register
     */
    public Observable<HttpBean> sendMobileCode(MobileInfo mobileInfo) {
        // Like most methods here, the result is composed with RxUtils.observeOnMain(); the request
        // is sent only when something subscribes, since Retrofit's RxJava observables are
        // deferred.
        return service.sendRegisterSmsCode(mobileInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean> register(RegisterInfo registerInfo) {
        return service.register(registerInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * login
     */
    public Observable<HttpBean<LoginBean>> loginOldUser(OldUserInfo oldUserInfo) {
        // The two login variants forward to different service calls but share the LoginBean
        // payload type, so callers handle either response the same way.
        return service.login(oldUserInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean<LoginBean>> login(UserInfo userInfo) {
        return service.loginUser(userInfo).compose(RxUtils.observeOnMain());
    }


    /**
     * forget_password
     */
    public Observable<HttpBean> forgetPassword(ForgetPasswordInfo forgetPasswordInfo) {
        return service.forgetPassword(forgetPasswordInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean> sendForgetPasswordCode(MobileInfo mobileInfo) {
        return service.sendForgetPasswordSmsCode(mobileInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 设备注册
     */
    public Observable<HttpBean<DeviceRegisterBean>> registerDevice(DeviceRegisterInfo deviceRegisterInfo) {
        // Observable form of device registration; getDeviceRegisterCall below offers a Call-based
        // counterpart that takes the same info type.
        return service.registerDevice(deviceRegisterInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 刷新token
     */
    public Observable<RefreshTokenBean> refreshToken(TokenInfo token) {
        // The observeOnMain transformer is applied before RxUtils.parseObject, which turns the
        // stream into RefreshTokenBean, so the caller receives that bean rather than an HttpBean
        // wrapper.
        return service.refreshToken(token)
                .compose(RxUtils.observeOnMain())
                .compose(RxUtils.parseObject(RefreshTokenBean.class));
    }

    /**
     * 刷新token本地封装
     */
    public Call<HttpBean<RefreshTokenBean>> refreshTokenCall(TokenInfo token) {
        // Returns an unsent Call: the request runs only when the caller invokes execute() or
        // enqueue(), and no scheduler transformer is applied.
        return service.refreshTokenForBean(token);
    }

    /**
     * home page request
     */
    public Observable<HttpBean<List<String>>> getScrollList() {
        return service.getScrollList().compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean<CalcBean>> getCalc() {
        return service.getCalc().compose(RxUtils.observeOnMain());
    }

    /**
     * 修改手机号
     */
    public Observable<HttpBean> alterPhone(AlertPhoneInfo alertPhoneInfo) {
        return service.modifyMobile(alertPhoneInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 获取热点问题
     */
    public Observable<HelpBean> getHelp(int type) {
        // Returned without observeOnMain, unlike most methods, so the caller decides which thread
        // receives results; getHelpDetail and getHelpByMap do the same.
        return service.getHotHelp(type);
    }

    /**
     * 获取具体问题
     *
     * @param id 问题具体id
     */
    public Observable<HelpBean> getHelpDetail(int id) {
        return service.getHelpByStrategy(id);
    }


    /**
     * 创建订单
     */
    public Observable<HttpBean<OrderApplyBean>> applyOrder(OrderApplyInfo orderApplyInfo) {
        return service.applyOrder(orderApplyInfo).compose(RxUtils.observeOnMain());
    }


    /**
     * 提交 第一步信息
     */
    public Observable<HttpBean> submitFirstStep(FirstStepInfo firstStepInfo) {
        return service.submitFirstStep(firstStepInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 提交 第二步信息
     */
    public Observable<HttpBean> submitSecondStep(SecondStepInfo secondStepInfo) {
        return service.submitSecondStep(secondStepInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean<List<SmallLoanBean>>> getSmallLoansByAmount(AmountInfo amountInfo) {
        return service.recommendSmallLoans(amountInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 申请借款
     */
    public Observable<HttpBean<OrderBean>> getOrder(Map map) {
        // Takes an untyped map, so the request keys are not checked at compile time and must match
        // what submitLastStep expects.
        return service.submitLastStep(map).compose(RxUtils.observeOnMain());
    }

    /**
     * 修改手机号获取验证码
     */
    public Observable<HttpBean> alterPhoneCode(AlertPhoneCodeInfo alertPhoneCodeInfo) {
        return service.sendModifyMobileSmsCode(alertPhoneCodeInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 修改密码获取验证码
     */
    public Observable<HttpBean> alterPasswordCode(AlertPwdCodeInfo alertPwdCodeInfo) {
        return service.sendModifyPasswordSmsCode(alertPwdCodeInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 修改密码
     */
    public Observable<HttpBean> alterPassword(AlertPwdInfo alertPwdInfo) {
        return service.modifyPassword(alertPwdInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean> auth(AuthInfo authInfo) {
        return service.verifyIdentity(authInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HelpBean> getHelpByMap(Map<String, Integer> map) {
        return service.getHelpWithParams(map);
    }

    /**
     * 帮助中心提交反馈
     */
    public Observable<HttpBean> feedback(FeedbackInfo feedbackInfo) {
        return service.submitFeedback(feedbackInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 小额贷款筛选条件
     */
    public Observable<SmallLoanListBean> getSmallLoanListPage(SmallLoanListInfo smallLoanListInfo) {
        // Unlike the HttpBean-wrapped calls, the response type here is SmallLoanListBean itself.
        return service.listSmallLoans(smallLoanListInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 获取小额贷款标签
     */
    public Observable<HttpBean<List<SmallLoanTagBean>>> getSmallLoanTags() {
        return service.getMaterialTags()
                .compose(RxUtils.observeOnMain());
    }

    /**
     * 小额贷款详情
     */
    public Observable<SmallLoanDetailBean> getSmallLoanDetail(int id) {
        return service.getSmallLoanDetail(id).compose(RxUtils.observeOnMain());
    }

    public Observable<SmallLoanSlotBean> getSmallLoanSlot(Map<String, Integer> map) {
        // From here through setNotificationSwitch, requests are returned as the service gives
        // them, without observeOnMain, so any scheduling that transformer would add is left to the
        // subscriber.
        return service.getSmallLoanTrackList(map);
    }

    public Observable<InprogressBean> getInProgress(InProgressInfo inProgressInfo) {
        return service.getOngoingOrders(inProgressInfo);
    }

    public Observable<InprogressBean> getInProgressRecord(InProgressInfo inProgressInfo) {
        // Uses the same info type as getInProgress but forwards to getOldInProgressOrders.
        return service.getOldInProgressOrders(inProgressInfo);
    }

    public Observable<HttpBean> deleteBorrowOrder(Map<String, Integer> deleteMap) {
        return service.deleteBorrowOrder(deleteMap);
    }

    public Observable<LoanDetailBean> getLoanDetail(int id) {
        return service.getLoanDetail(id);
    }

    public Observable<HttpBean> cancelOrder(int orderId) {
        return service.cancelOrder(orderId);
    }

    public Observable<HttpBean> submitReason(Map<String, Object> map) {
        // Map values are Object, so values of mixed types can be sent in one request.
        return service.submitReason(map);
    }

    public Observable<MessageBean> getMessages(Map<String, Integer> map) {
        return service.getMessageList(map);
    }

    public Observable<MessageBean> getMessage(int messageId) {
        return service.getMessageInfo(messageId);
    }

    public Observable<HttpBean> setNotificationSwitch(Map<String, Integer> map) {
        return service.setNotificationSwitch(map);
    }

    /**
     * 订单详情
     */
    public Observable<HttpBean<OrderBean>> getOrderDetail(Map map) {
        // Delegates to submitIdentificationApply with an untyped map and yields an OrderBean
        // payload.
        return service.submitIdentificationApply(map).compose(RxUtils.observeOnMain());
    }

    /**
     * 订单列表
     */
    public Observable<HttpBean<OrderBean>> getOrderList(Map map) {
        // Delegates to applyOrderByTest; the payload type is the same OrderBean as in
        // getOrderDetail.
        return service.applyOrderByTest(map).compose(RxUtils.observeOnMain());
    }

    /**
     * 魔蝎api
     */
    public Observable<HttpBean<MobilePageBean>> getMobilePage(MobilePageInfo mobilePageInfo) {
        return service.getMobilePage(mobilePageInfo).compose(RxUtils.observeOnMain());
    }

    public Observable<HttpBean> verify(VerifyInfo verifyInfo) {
        return service.verifySocialSecurity(verifyInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 获取分享详情
     */
    public Observable<ShareBean> getShare(Map<String, String> map) {
        // The share lookup takes string-valued parameters and is returned without observeOnMain.
        return service.shareOrder(map);
    }

    /**
     * 公积金验证
     */
    public Observable<HttpBean> verifyProvidentFund(VerifyInfo info) {
        // Uses the same VerifyInfo type as verify but forwards to the provident-fund verification
        // call.
        return service.verifyProvidentFund(info).compose(RxUtils.observeOnMain());
    }

    /**
     * 小额贷款下单
     */
    public Observable<HttpBean<BorrowApplySmallLoanBean>> applySmallLoan(OrderApplySmallLoanInfo orderApplySmallLoanInfo) {
        return service.applySmallLoan(orderApplySmallLoanInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 老用户验证接口
     */
    public Observable<HttpBean> checkMobile(MobileInfo mobileInfo) {
        // Forwards the mobile info to sendOldUserSmsCode.
        return service.sendOldUserSmsCode(mobileInfo).compose(RxUtils.observeOnMain());
    }


    public Observable<HttpBean<AllReadBean>> getAllRead() {
        return service.isAllRead().compose(RxUtils.observeOnMain());
    }

    /**
     * 修改订单
     */
    public Observable<HttpBean<OrderBean>> alert(AlertInfo alertInfo) {
        // Sends the order-change info and yields an OrderBean payload.
        return service.alertOrderStep(alertInfo).compose(RxUtils.observeOnMain());
    }

    /**
     * 检查更新
     */
    public Observable<HttpBean<UpdateApkBean>> checkUpdate(UpdateApkInfo version) {
        // Sends the version info; the reply arrives as an UpdateApkBean payload.
        return service.checkUpdateApk(version).compose(RxUtils.observeOnMain());
    }

    public Call<HttpBean<SmsTokenBean>> getSmsToken() {
        // An unsent Call, like refreshTokenCall: the caller runs it and handles threading.
        return service.getSmsToken();
    }

    public Call<HttpBean<DeviceRegisterBean>> getDeviceRegisterCall(DeviceRegisterInfo deviceRegisterInfo) {
        // Call counterpart of registerDevice, forwarding to registerDeviceCall for callers that
        // run the request directly.
        return service.registerDeviceCall(deviceRegisterInfo);
    }

    public Observable<HttpBean<LargeIdentityBean>> getLargeIdentity() {
        // Takes no arguments and yields the LargeIdentityBean payload on the observeOnMain stream.
        return service.getLargeIdentity().compose(RxUtils.observeOnMain());
    }
}
