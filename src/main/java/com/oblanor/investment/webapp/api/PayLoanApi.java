/*
 * Wraps a Retrofit-generated PayLoanService in one shared PayLoanApi, so the rest of the app can
 * reach loan-server endpoints through plain methods. The constructor builds a Gson instance with a
 * custom PayLoanHttpBean deserializer. It then builds a Retrofit client over the supplied
 * OkHttpClient and creates the service proxy once. Every public method forwards its argument to
 * the matching service method. About half of them compose RxUtils.observeOnMain() onto the
 * Observable and the rest return it untouched, while refreshTokenCall returns a plain Retrofit
 * Call.
 */
package com.oblanor.investment.webapp.api;

import com.oblanor.investment.net.retrofit.PayLoanHttpBeanDeserializer;
import com.oblanor.investment.rx.RxUtils;
import com.oblanor.investment.webapp.bean.CheckMobileExistBean;
import com.oblanor.investment.webapp.bean.DeviceRegisterBean;
import com.oblanor.investment.webapp.bean.FaceBean;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.bean.PayloanAppversionBean;
import com.oblanor.investment.webapp.bean.RealDataBean;
import com.oblanor.investment.webapp.bean.RefreshTokenBean;
import com.oblanor.investment.webapp.bean.UploadImgBean;
import com.oblanor.investment.base.ServerSetting;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PayLoanApi {
    /**
     * Retrofit proxy created once in the constructor; every request method delegates to it, so its
     * converters, call adapter and HTTP client stay fixed for the life of this object.
     */
    private PayLoanService service;
    /**
     * Filled lazily by getInstance and stays null until that first call.
     */
    public static PayLoanApi instance;

    /**
     * Only the first call's OkHttpClient is used; later calls return the cached object and ignore
     * their argument, so passing a differently configured client afterward changes nothing for the
     * shared instance.
     */
    public static PayLoanApi getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            instance = new PayLoanApi(okHttpClient);
        }
        return instance;
    }

    /**
     * Gson has to be fully configured before it is handed to GsonConverterFactory, because
     * Retrofit captures the converter when build() runs. In the date pattern the quoted 'Z' is a
     * literal character, not a zone offset, so a timestamp ending in Z parses but one ending in a
     * numeric offset such as +08:00 fails.
     */
    public PayLoanApi(OkHttpClient okHttpClient) {
        // 自定义 Gson 用来在解析数据时使用。
        Gson gson = new GsonBuilder()
                // 注册 PayLoanHttpBean 的自定义 Gson 解析器。
                .registerTypeAdapter(PayLoanHttpBean.class, new PayLoanHttpBeanDeserializer())
                // 注册 ISO 8601 时间格式解析器。
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        // Relative paths from UrlConstants resolve against the base URL: a base ending in
        // "/api/app/" plus "user/login/" gives ".../api/app/user/login/". Converter factories are
        // consulted in the order they are added. RxJava2CallAdapterFactory.create() makes each
        // Observable perform its request synchronously on whichever thread subscribes.
        service = new Retrofit.Builder()
                .baseUrl(ServerSetting.baseUrl(UrlConstants.baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(PayLoanService.class);
    }

    /**
     * 注册时发送短信验证码
     */
    public Observable<PayLoanHttpBean<String>> sendRegisterSmsCode(PayLoanMobileInfo mobileInfo) {
        // No transformer is composed here, so the request runs on the subscribing thread and
        // results arrive on that same thread; the same holds for checkMobileExist, register,
        // login, the forgot-password calls, registerDevice and getAppVersion.
        return service.sendRegisterSmsCode(mobileInfo);
    }

    public Observable<PayLoanHttpBean<CheckMobileExistBean>> checkMobileExist(PayLoanMobileInfo info) {
        return service.checkMobileExist(info);
    }

    public Observable<PayLoanHttpBean<String>> register(PayLoanRegisterInfo info) {
        return service.register(info);
    }

    public Observable<PayLoanHttpBean<UploadImgBean>> uploadImage(MultipartBody.Part file) {
        return service.uploadImage(file).compose(RxUtils.<PayLoanHttpBean<UploadImgBean>>observeOnMain());
    }

    /**
     * Each map key becomes a multipart part name, and the mapped RequestBody becomes that part's
     * content.
     */
    public Observable<PayLoanHttpBean<List<UploadImgBean>>> uploadImages(Map<String, RequestBody> fileMap) {
        return service.uploadImages(fileMap).compose(RxUtils.<PayLoanHttpBean<List<UploadImgBean>>>observeOnMain());
    }

    /**
     * Unlike register and login, this result goes through RxUtils.observeOnMain(), so subscribers
     * receive callbacks through that transformer rather than on the subscribing thread.
     */
    public Observable<PayLoanHttpBean<String>> realNameAuth(RealNameAuthInfo realNameAuthInfo) {
        return service.realNameAuth(realNameAuthInfo).compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<PayLoanLoginBean>> login(PayLoanLoginInfo info) {
        return service.login(info);
    }

    public Observable<PayLoanHttpBean<String>> sendForgetPwdSmsCode(PayLoanMobileInfo info) {
        return service.sendForgetPwdSmsCode(info);
    }

    public Observable<PayLoanHttpBean<String>> forgetPassword(PayLoanForgetPwdInfo info) {
        return service.forgetPassword(info);
    }

    public Observable<PayLoanHttpBean<String>> submitCustomerBaseInfo(RealDataInfo info) {
        return service.submitCustomerBaseInfo(info).compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<DeviceRegisterBean>> registerDevice(DeviceRegisterInfo info) {
        return service.registerDevice(info);
    }

    public Observable<PayLoanHttpBean<String>> sendRealInfoSmsCode(PayLoanMobileInfo info) {
        return service.sendRealInfoSmsCode(info).compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<String>> uploadContacts(List<ContactPersonInfo> personInfoList) {
        return service.uploadContacts(personInfoList).compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<FaceBean>> getFaceReqParam() {
        return service.getFaceReqParam().compose(RxUtils.<PayLoanHttpBean<FaceBean>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<String>> faceAuth(FaceAuthInfo authInfo) {
        return service.faceAuth(authInfo).compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<RealDataBean>> getCustomerBaseInfo() {
        return service.getCustomerBaseInfo().compose(RxUtils.<PayLoanHttpBean<RealDataBean>>observeOnMain());
    }

    public Observable<PayLoanHttpBean<RefreshTokenBean>> refreshToken(RefreshTokenInfo info) {
        return service.refreshToken(info).compose(RxUtils.<PayLoanHttpBean<RefreshTokenBean>>observeOnMain());
    }

    /**
     * Hits the same endpoint with the same body as refreshToken, but as a Call that can run
     * synchronously with execute() or be queued with enqueue(). A Call runs only once, so
     * repeating the request needs clone().
     */
    public Call<PayLoanHttpBean<RefreshTokenBean>> refreshTokenCall(RefreshTokenInfo info) {
        return service.refreshTokenCall(info);
    }

    public Observable<PayLoanHttpBean<String>> getBaiduOcrParam() {
        return service.getBaiduOcrParam().compose(RxUtils.<PayLoanHttpBean<String>>observeOnMain());
    }

    /**
     * platformType fills the {platformType} segment of the version path; for example, 2 produces
     * "version/getCurrentAppVersion/2/".
     */
    public Observable<PayLoanHttpBean<PayloanAppversionBean>> getAppVersion(int platformType) {
        return service.getAppVersion(platformType);
    }

}
