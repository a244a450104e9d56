/*
 * Declares the Retrofit endpoints the borrowing app calls, each method mapping to one path
 * relative to the client's base URL. @Body objects and maps are serialized by the converter
 * configured on the client, @Query values are appended to the query string, and @Path values
 * replace the matching braces. Most methods return an RxJava Observable, which sends the request
 * only when subscribed. The few that return Call send nothing until the caller runs execute(),
 * which blocks, or enqueue(). Most responses are decoded into the generic HttpBean envelope, while
 * some are decoded directly into their own bean type.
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several paths are declared more than once with different signatures (help, login, device
 * register, token refresh, small-loan recommend). Each method is independent, so editing one path
 * leaves its twin unchanged.
 */
public interface ApiService {
    @GET("common/scroll/list/")
    Observable<HttpBean<List<String>>> getScrollList();

    /**
     * Sends GET common/help/?hot=<value>; for hot = 1 the URL becomes common/help/?hot=1.
     * getHelpByStrategy and getHelpWithParams (a POST) reach the same path.
     */
    @GET("common/help/")
    Observable<HelpBean> getHotHelp(@Query("hot") int hot);

    @POST("borrow/order/step/alert/")
    Observable<HttpBean<OrderBean>> alertOrderStep(@Body AlertInfo alertInfo);

    @POST("user/modifymobile/sendsmscode/")
    Observable<HttpBean> sendModifyMobileSmsCode(@Body AlertPhoneCodeInfo alertPhoneCodeInfo);

    @POST("user/modifymobile/")
    Observable<HttpBean> modifyMobile(@Body AlertPhoneInfo alertPhoneInfo);

    @POST("user/modifypassword/sendsmscode/")
    Observable<HttpBean> sendModifyPasswordSmsCode(@Body AlertPwdCodeInfo alertPwdCodeInfo);

    @POST("user/modifypassword/")
    Observable<HttpBean> modifyPassword(@Body AlertPwdInfo alertPwdInfo);

    /**
     * Shares its path with listSmallLoans. This variant sends AmountInfo and reads an HttpBean
     * list of SmallLoanBean, while listSmallLoans decodes the same path into SmallLoanListBean.
     */
    @POST("borrow/order/recommend/smallloan/")
    Observable<HttpBean<List<SmallLoanBean>>> recommendSmallLoans(@Body AmountInfo amountInfo);

    @POST("user/verify/identity/")
    Observable<HttpBean> verifyIdentity(@Body AuthInfo authInfo);

    @POST("user/device/register/")
    Observable<HttpBean<DeviceRegisterBean>> registerDevice(@Body DeviceRegisterInfo deviceRegisterInfo);

    @POST("user/feedback/")
    Observable<HttpBean> submitFeedback(@Body FeedbackInfo feedbackInfo);

    @POST("borrow/order/step/first/")
    Observable<HttpBean> submitFirstStep(@Body FirstStepInfo firstStepInfo);

    @POST("user/forgetpassword/")
    Observable<HttpBean> forgetPassword(@Body ForgetPasswordInfo forgetPasswordInfo);

    /**
     * Decoded straight into InprogressBean with no HttpBean envelope; getOngoingOrders sends the
     * same body type to the onGoing path.
     */
    @POST("borrow/order/my/borroworders/old/")
    Observable<InprogressBean> getOldInProgressOrders(@Body InProgressInfo inProgressInfo);

    @POST("user/register/sendsmscode/")
    Observable<HttpBean> sendRegisterSmsCode(@Body MobileInfo mobileInfo);

    @POST("user/mobile/page/")
    Observable<HttpBean<MobilePageBean>> getMobilePage(@Body MobilePageInfo mobilePageInfo);

    /**
     * Same endpoint as loginUser; the two differ only in the body serialized, OldUserInfo here and
     * UserInfo there.
     */
    @POST("user/login/")
    Observable<HttpBean<LoginBean>> login(@Body OldUserInfo oldUserInfo);

    @POST("borrow/order/apply/")
    Observable<HttpBean<OrderApplyBean>> applyOrder(@Body OrderApplyInfo orderApplyInfo);

    @POST("borrow/order/apply/smallloan/")
    Observable<HttpBean<BorrowApplySmallLoanBean>> applySmallLoan(@Body OrderApplySmallLoanInfo orderApplySmallLoanInfo);

    @POST("user/register/")
    Observable<HttpBean> register(@Body RegisterInfo registerInfo);

    @POST("borrow/order/step/second/")
    Observable<HttpBean> submitSecondStep(@Body SecondStepInfo secondStepInfo);

    @POST("borrow/order/recommend/smallloan/")
    Observable<SmallLoanListBean> listSmallLoans(@Body SmallLoanListInfo smallLoanListInfo);

    /**
     * Declared as Object, so no specific bean describes the body; refreshTokenForBean posts to the
     * same path and decodes into RefreshTokenBean.
     */
    @POST("user/token/refresh/")
    Observable<Object> refreshToken(@Body TokenInfo tokenInfo);

    @POST("version/current/for/borrow/")
    Observable<HttpBean<UpdateApkBean>> checkUpdateApk(@Body UpdateApkInfo updateApkInfo);

    @POST("user/login/")
    Observable<HttpBean<LoginBean>> loginUser(@Body UserInfo userInfo);

    @POST("user/get/social_security/")
    Observable<HttpBean> verifySocialSecurity(@Body VerifyInfo verifyInfo);

    /**
     * POST variant of common/help/: the map's entries go in the request body instead of the query
     * string.
     */
    @POST("common/help/")
    Observable<HelpBean> getHelpWithParams(@Body Map<String, Integer> helpMap);

    @GET("common/calc/")
    Observable<HttpBean<CalcBean>> getCalc();

    @GET("common/help/")
    Observable<HelpBean> getHelpByStrategy(@Query("strategy") int strategy);

    @POST("borrow/order/my/borroworders/onGoing/")
    Observable<InprogressBean> getOngoingOrders(@Body InProgressInfo inProgressInfo);

    @POST("user/forgetpassword/sendsmscode/")
    Observable<HttpBean> sendForgetPasswordSmsCode(@Body MobileInfo mobileInfo);

    @POST("user/get/provident_fund/")
    Observable<HttpBean> verifyProvidentFund(@Body VerifyInfo verifyInfo);

    /**
     * Raw Map body, so keys and value types are not checked at compile time; callers must put in
     * every field the endpoint expects.
     */
    @POST("borrow/order/step/last/")
    Observable<HttpBean<OrderBean>> submitLastStep(@Body Map map);

    /**
     * Call counterpart of registerDevice, for code that needs the result synchronously through
     * execute().
     */
    @POST("user/device/register/")
    Call<HttpBean<DeviceRegisterBean>> registerDeviceCall(@Body DeviceRegisterInfo deviceRegisterInfo);

    @POST("user/token/refresh/")
    Call<HttpBean<RefreshTokenBean>> refreshTokenForBean(@Body TokenInfo tokenInfo);

    @GET("borrow/order/apply/material/")
    Observable<HttpBean<List<SmallLoanTagBean>>> getMaterialTags();

    /**
     * The int is substituted into {id}, so id 42 gives borrow/order/smallloan/info/42/.
     */
    @GET("borrow/order/smallloan/info/{id}/")
    Observable<SmallLoanDetailBean> getSmallLoanDetail(@Path("id") int id);

    @POST("user/old/user/sendsmscode/")
    Observable<HttpBean> sendOldUserSmsCode(@Body MobileInfo mobileInfo);

    @POST("borrow/order/smallloan/track/list/")
    Observable<SmallLoanSlotBean> getSmallLoanTrackList(@Body Map<String, Integer> map);

    @GET("notification/isallread/")
    Observable<HttpBean<AllReadBean>> isAllRead();

    @POST("borrow/order/borroworder/detail/{borrowOrderId}/")
    Observable<LoanDetailBean> getLoanDetail(@Path("borrowOrderId") int borrowOrderId);

    @POST("borrow/order/del/borrowOrder/")
    Observable<HttpBean> deleteBorrowOrder(@Body Map<String, Integer> deleteMap);

    @POST("borrow/order/cancel/order/{borrowOrderId}/")
    Observable<HttpBean> cancelOrder(@Path("borrowOrderId") int borrowOrderId);

    @POST("borrow/order/submit/reason/")
    Observable<HttpBean> submitReason(@Body Map<String, Object> submitReasonMap);

    /**
     * Returned as Call for direct synchronous use through execute().
     */
    @GET("common/get_smstoken/")
    Call<HttpBean<SmsTokenBean>> getSmsToken();

    @GET("user/large/identity/")
    Observable<HttpBean<LargeIdentityBean>> getLargeIdentity();

    @GET("notification/common/notification/info/{id}/")
    Observable<MessageBean> getMessageInfo(@Path("id") int id);

    @POST("notification/list/")
    Observable<MessageBean> getMessageList(@Body Map<String, Integer> messageMap);

    @POST("notification/set_switch/")
    Observable<HttpBean> setNotificationSwitch(@Body Map<String, Integer> setNotificationInfo);

    @POST("borrow/order/identification/apply/")
    Observable<HttpBean<OrderBean>> submitIdentificationApply(@Body Map submitIdentificationApplyMap);

    @POST("borrow/order/share/")
    Observable<ShareBean> shareOrder(@Body Map<String, String> shareMap);

    @POST("borrow/order/apply/by/test/")
    Observable<HttpBean<OrderBean>> applyOrderByTest(@Body Map applyOrderMap);

}
