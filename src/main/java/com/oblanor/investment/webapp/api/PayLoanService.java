/*
 * Declares the loan server's HTTP endpoints as a Retrofit interface that PayLoanApi turns into a
 * proxy. On each method, the annotation picks the relative path from UrlConstants, and the return
 * type picks both the call adapter and the response converter. Most calls are POSTs whose @Body
 * object the Gson converter serializes to JSON, two are multipart uploads, and one is a GET with a
 * path variable. Every response is wrapped in PayLoanHttpBean, and its type argument names the
 * payload type the converter must produce.
 */
package com.oblanor.investment.webapp.api;

import com.oblanor.investment.webapp.bean.CheckMobileExistBean;
import com.oblanor.investment.webapp.bean.DeviceRegisterBean;
import com.oblanor.investment.webapp.bean.FaceBean;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.bean.PayloanAppversionBean;
import com.oblanor.investment.webapp.bean.RealDataBean;
import com.oblanor.investment.webapp.bean.RefreshTokenBean;
import com.oblanor.investment.webapp.bean.UploadImgBean;
import com.oblanor.investment.webapp.constant.UrlConstants;
import com.oblanor.investment.webapp.info.ContactPersonInfo;
import com.oblanor.investment.webapp.info.DeviceRegisterInfo;
import com.oblanor.investment.webapp.info.FaceAuthInfo;
import com.oblanor.investment.webapp.info.PayLoanForgetPwdInfo;
import com.oblanor.investment.webapp.info.PayLoanLoginInfo;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;
import com.oblanor.investment.webapp.info.PayLoanRegisterInfo;
import com.oblanor.investment.webapp.info.RealDataInfo;
import com.oblanor.investment.webapp.info.RealNameAuthInfo;
import com.oblanor.investment.webapp.info.RefreshTokenInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface PayLoanService {

    /**
     * Annotation values must be compile-time constants, which is why every path comes from a
     * static final String in UrlConstants rather than from a runtime setting.
     */
    @POST(UrlConstants.sendRegisterSmsCodePath)
    Observable<PayLoanHttpBean<String>> sendRegisterSmsCode(@Body PayLoanMobileInfo info);

    @POST(UrlConstants.checkMobileExistPath)
    Observable<PayLoanHttpBean<CheckMobileExistBean>> checkMobileExist(@Body PayLoanMobileInfo info);

    @POST(UrlConstants.registerPath)
    Observable<PayLoanHttpBean<String>> register(@Body PayLoanRegisterInfo info);

    @Multipart
    @POST(UrlConstants.uploadImgPath)
    Observable<PayLoanHttpBean<UploadImgBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST(UrlConstants.uploadImgsPath)
    Observable<PayLoanHttpBean<List<UploadImgBean>>> uploadImages(@PartMap Map<String, RequestBody> fileMap);

    @POST(UrlConstants.realNameAuthPath)
    Observable<PayLoanHttpBean<String>> realNameAuth(@Body RealNameAuthInfo info);

    @POST(UrlConstants.loginPath)
    Observable<PayLoanHttpBean<PayLoanLoginBean>> login(@Body PayLoanLoginInfo info);

    @POST(UrlConstants.forgetPwdSmsCodePath)
    Observable<PayLoanHttpBean<String>> sendForgetPwdSmsCode(@Body PayLoanMobileInfo info);

    @POST(UrlConstants.forgetPwdPath)
    Observable<PayLoanHttpBean<String>> forgetPassword(@Body PayLoanForgetPwdInfo info);

    @POST(UrlConstants.customerBaseInfoAuthPath)
    Observable<PayLoanHttpBean<String>> submitCustomerBaseInfo(@Body RealDataInfo info);

    @POST(UrlConstants.deviceRegisterPath)
    Observable<PayLoanHttpBean<DeviceRegisterBean>> registerDevice(@Body DeviceRegisterInfo info);

    @POST(UrlConstants.sendCodeRealInfoPath)
    Observable<PayLoanHttpBean<String>> sendRealInfoSmsCode(@Body PayLoanMobileInfo info);

    /**
     * The whole list is serialized as a single JSON array body, so an empty list sends "[]" rather
     * than skipping the request.
     */
    @POST(UrlConstants.uploadContactsPath)
    Observable<PayLoanHttpBean<String>> uploadContacts(@Body List<ContactPersonInfo> personInfoList);

    @POST(UrlConstants.getCustomerBaseInfoPath)
    Observable<PayLoanHttpBean<RealDataBean>> getCustomerBaseInfo();

    @POST(UrlConstants.getFaceReqParamPath)
    Observable<PayLoanHttpBean<FaceBean>> getFaceReqParam();

    @POST(UrlConstants.faceAuthPath)
    Observable<PayLoanHttpBean<String>> faceAuth(@Body FaceAuthInfo info);

    /**
     * This and refreshTokenCall share refreshTokenPath and the body type; only the return type
     * differs, selecting either the RxJava adapter or a plain Call.
     */
    @POST(UrlConstants.refreshTokenPath)
    Observable<PayLoanHttpBean<RefreshTokenBean>> refreshToken(@Body RefreshTokenInfo info);

    @POST(UrlConstants.refreshTokenPath)
    Call<PayLoanHttpBean<RefreshTokenBean>> refreshTokenCall(@Body RefreshTokenInfo info);

    @POST(UrlConstants.getBaiduOcrParamPath)
    Observable<PayLoanHttpBean<String>> getBaiduOcrParam();

    @GET(UrlConstants.appVersionPath)
    Observable<PayLoanHttpBean<PayloanAppversionBean>> getAppVersion(@Path("platformType") int platformType);

}
