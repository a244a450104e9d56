/*
 * Adds auth and device headers to every outgoing request, then reads the reply's JSON result code
 * to decide whether one credential needs renewing. On one of three recognised codes it renews that
 * credential with a blocking call and resends the same request once. The renewal helpers store the
 * new value in TokenHolder, in SmsTokenHolder or in the "deviceId" preference, so later requests
 * pick it up while the retry uses it directly. readResponseBody lets each check peek at the body
 * without using it up, so the response that is returned still has its full body.
 */
package com.oblanor.investment.api.support;

import android.support.annotation.NonNull;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.ClientIdHolder;
import com.oblanor.investment.api.SmsTokenHolder;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.bean.DeviceRegisterBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.RefreshTokenBean;
import com.oblanor.investment.bean.SmsTokenBean;
import com.oblanor.investment.eventbus.UserOutEvent;
import com.oblanor.investment.info.DeviceRegisterInfo;
import com.oblanor.investment.info.TokenInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.AppUtils;
import com.oblanor.investment.utils.CheckNetUtils;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class AuthInterceptor implements Interceptor {


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //1.获取请求的request
        Request request = chain.request();
        //2.获取请求链接
        String oldUrl = request.url().toString();
        //3.获取请求构建器
        Request.Builder builder = request.newBuilder();
        // Matching is by substring anywhere in the URL, so any URL containing one of these
        // fragments goes out without the access token.
        if (!oldUrl.contains("/login")
                && !oldUrl.contains("/forget")
                && !oldUrl.contains("/common")
                && !oldUrl.contains("/register")
                && !oldUrl.contains("/token/refresh")) {
            // The header is added only while a non-empty token is held; a null or "" token leaves
            // it off entirely.
            if (TokenHolder.getAccessToken() != null && !TokenHolder.getAccessToken().equals("")) {
                builder.addHeader("accessToken", TokenHolder.getAccessToken());
            }
        }
        // Any URL containing "code" anywhere, query string included, gets the smsToken header,
        // whether or not the access token was excluded above.
        if (oldUrl.contains("code")) {
            builder.addHeader("smsToken",SmsTokenHolder.getValue());
        }
        // These headers go on every request. deviceId is read from the "msg" preferences with a ""
        // default, so before registration the header is sent as an empty string.
        builder.addHeader("content-type", "application/json")
                .addHeader("platform", "1")
                .addHeader("deviceId", String.valueOf(SPUtils.get(AppUtils.getAppContext(), "deviceId", "", "msg")))
                .addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.getAppContext()))
                .addHeader("source", "4")
                .addHeader("channel", String.valueOf(DeviceUtils.getUMengChannel()));
        // clientId is sent only when the holder's value is non-empty.
        if (!ClientIdHolder.getValue().equals(""))
            builder.addHeader("clientId", ClientIdHolder.getValue());
        // The network check comes after the builder is filled but before anything is sent; when
        // offline, NoNetworkException reaches the caller and no request is made.
        if (!CheckNetUtils.isConnected()) {
            throw new NoNetworkException();
        }
        Response response = chain.proceed(builder.build());
        LogUtils.e("response.code=" + response.code());
        // The checks run in this order and at most one retry happens: access token first, then sms
        // token, then device id. The old response is closed before resending so its connection is
        // released. The retried response is returned unchecked, so a second expiry code reaches
        // the caller as is.
        if (isAccessTokenExpired(response)) {//根据和服务端的约定判断token过期
            LogUtils.e("静默自动刷新Token,然后重新请求数据");
            response.close();
            // header() replaces the accessToken value rather than adding a second one; if the
            // refresh produced no token, the value sent is "".
            response = chain.proceed(builder.header("accessToken", refreshAccessToken()).build());
        } else if (isSmsTokenExpired(response)) {
            LogUtils.e("静默自动刷新SmsToken,然后重新请求数据");
            response.close();
            // The smsToken header is replaced with the fresh value, which has also been stored in
            // SmsTokenHolder for later requests.
            response = chain.proceed(builder.header("smsToken",refreshSmsToken()).build());
        } else if (isDeviceIdInvalid(response)) {
            LogUtils.e("静默自动刷新device,然后重新请求数据");
            response.close();
            // deviceId is replaced with the id just registered, which has also been saved to
            // preferences.
            response = chain.proceed(builder.header("deviceId",registerDevice()).build());
        }
        return response;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isAccessTokenExpired(Response response) {
        // Result code 1026 is the match; an unreadable or non-JSON body leaves httpBean null,
        // which gives false.
        HttpBean httpBean = null;
        try {
            httpBean = GsonUtil.fromJson(readResponseBody(response), HttpBean.class);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return httpBean != null && httpBean.getResultCode() == 1026;
    }

    /**
     * 根据Response，判断deviceId是否失效
     */
    private boolean isDeviceIdInvalid(Response response) {
        // The same parse as the access-token check, matching result code 1060.
        HttpBean httpBean = null;
        try {
            httpBean = GsonUtil.fromJson(readResponseBody(response), HttpBean.class);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return httpBean != null && httpBean.getResultCode() == 1060;
    }

    /**
     * 根据Response，判断smsTOken是否失效
     */
    private boolean isSmsTokenExpired(Response response){
        // The same parse again, matching result code 1070.
        HttpBean httpBean = null;
        try {
            httpBean = GsonUtil.fromJson(readResponseBody(response), HttpBean.class);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return httpBean != null && httpBean.getResultCode() == 1070;
    }

    /**
     * 同步请求方式，获取最新的Token
     */
    private String refreshAccessToken() throws IOException {
        // Sends the stored refresh token in a blocking call on the interceptor's thread. Result
        // code 1063 posts a UserOutEvent with the server's message and returns "" without touching
        // the stored token. Otherwise the returned access token is stored in TokenHolder and
        // returned. A null body or null model also yields "".
        TokenInfo info = new TokenInfo();
        info.setRefreshToken(TokenHolder.getRefreshToken());
        HttpBean<RefreshTokenBean> httpBean = ApiClient.instance.refreshTokenCall(info).execute().body();
        RefreshTokenBean tokenBean = null;
        if (httpBean != null) {
            if (httpBean.getResultCode() == 1063){
                EventBus.getDefault().post(new UserOutEvent(httpBean.getResultMessage()));
            } else {
                tokenBean = httpBean.getResultModel();
                if (tokenBean != null)
                    TokenHolder.setAccessToken(tokenBean.getAccessToken());
            }
        }
        return tokenBean != null ? tokenBean.getAccessToken() : "";
    }
    private String  refreshSmsToken () throws IOException {
        // Fetches a new sms token in a blocking call, stores it in SmsTokenHolder and returns it;
        // a null body or model returns "" and leaves the holder unchanged.
        SmsTokenBean tokenBean = null;
        HttpBean<SmsTokenBean> httpBean = ApiClient.instance.getSmsToken().execute().body();
        if (httpBean != null){
            tokenBean = httpBean.getResultModel();
            if (tokenBean != null)
                SmsTokenHolder.setValue(tokenBean.getSmsToken());
        }
        return tokenBean != null ? tokenBean.getSmsToken():"";
    }
    /**
     * 重新注册device
     */
    private String registerDevice() throws IOException {
        // Registers the device again from its version name, device name, OS release and IMEI. The
        // returned id is saved under "deviceId" in the "msg" preferences, the same place the
        // header value is read from.
        DeviceRegisterInfo info = new DeviceRegisterInfo();
        info.setAppVersion(DeviceUtils.getVersionName(AppUtils.getAppContext()));
        info.setDeviceType(DeviceUtils.getDeviceName());
        info.setOsVersion(DeviceUtils.getDeviceRelease());
        info.setUniqueId(DeviceUtils.getIMEI(AppUtils.getAppContext()));
        HttpBean<DeviceRegisterBean> httpBean = ApiClient.instance.getDeviceRegisterCall(info).execute().body();
        DeviceRegisterBean deviceRegisterBean = null;
        if (httpBean != null) {
            deviceRegisterBean = httpBean.getResultModel();
            if (deviceRegisterBean != null)
                SPUtils.put(AppUtils.getAppContext(), "deviceId", deviceRegisterBean.getDeviceId(), "msg");
        }
        return deviceRegisterBean != null ? deviceRegisterBean.getDeviceId() : "";
    }

    /**
     * 读取Response中的数据，用于Token过期和deviceId失效判断
     */
    private String readResponseBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer before it is read.
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // UTF-8 is the fallback when Content-Type is missing or names no charset.
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        // Reading from a clone leaves the real buffer unconsumed, so later checks and the caller
        // still see the complete body.
        return buffer.clone().readString(charset);
    }
}
