/*
 * An OkHttp interceptor that adds stored credentials to outgoing requests and reacts to
 * application-level codes in the response body. intercept adds the accessToken header (skipped for
 * auth-related URLs), the content type and the deviceId. It throws NoNetworkException when
 * offline, and otherwise proceeds and parses the body into PayLoanHttpBean. Code 1063 posts a
 * LoginoutEvent, and 1026 starts a blocking token refresh that writes new tokens to the "webapp"
 * preferences. The original response is returned.
 */
package com.oblanor.investment.api.support;

import android.util.Log;

import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.AppUtils;
import com.oblanor.investment.utils.CheckNetUtils;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.RefreshTokenBean;
import com.oblanor.investment.webapp.eventbus.LoginoutEvent;
import com.oblanor.investment.webapp.info.RefreshTokenInfo;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

public final class TokenAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        String url = origin.url().toString();
        Request.Builder requestBuilder = origin.newBuilder();
        // Matching is by substring anywhere in the URL. For example, user/login/ contains "/login"
        // and user/device/register/ contains "/register", so neither gets an accessToken header.
        if (!url.contains("/refresh")
                && !url.contains("/register") && !url.contains("/checkMobileExist")
                && !url.contains("/login") && !url.contains("/forgetpassword")
                && !url.contains("/getCurrentAppVersion")) {
            requestBuilder.addHeader("accessToken", String.valueOf(SPUtils.get(AppUtils.getAppContext(), "accessToken", "", "webapp")));
        }
        requestBuilder.addHeader("content-type", "application/json");
        requestBuilder.addHeader("deviceId", String.valueOf(SPUtils.get(AppUtils.getAppContext(), "deviceId", "", "webapp")));
        // The check comes before proceed, so when offline no request is sent and the caller
        // receives NoNetworkException.
        if (!CheckNetUtils.isConnected()) {
            throw new NoNetworkException();
        }
        Response response = chain.proceed(requestBuilder.build());
        LogUtils.e("response.code=" + response.code());
        // A null result from a read failure skips code handling; the response is returned either
        // way.
        PayLoanHttpBean httpBean = parseResponse(response);
        if (httpBean != null) {
            handleResponseCode(httpBean);
        }
        return response;
    }

    private PayLoanHttpBean<?> parseResponse(Response response) {
        PayLoanHttpBean<?> httpBean = null;
        //通过response获取接口返回数据并写入字符串
        try {
            String str = readResponseBody(response);
            httpBean = GsonUtil.fromJson(str, PayLoanHttpBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return httpBean;
    }

    private void handleResponseCode(PayLoanHttpBean<?> httpBean) throws IOException {
        int code = httpBean.getCode();
        if (code == 1063) {
            //执行退出登录操作
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginoutEvent(httpBean.getMsg()));
        } else if (code == 1026) {
            //更新token操作
            String refershToken = (String) SPUtils.get(AppUtils.getAppContext(), "refreshToken", "", "webapp");
            RefreshTokenInfo refreshTokenInfo = new RefreshTokenInfo();
            refreshTokenInfo.setRefreshToken(refershToken);
            Call<PayLoanHttpBean<RefreshTokenBean>> call = PayLoanApi.instance.refreshTokenCall(refreshTokenInfo);
            // Runs synchronously on the interceptor's thread, so this response waits for the
            // refresh; the request that got 1026 is not resent here.
            retrofit2.Response<PayLoanHttpBean<RefreshTokenBean>> response = call.execute();
            PayLoanHttpBean<RefreshTokenBean> body = response.body();
            // Stored tokens are replaced only when the refresh body and its data are both present;
            // otherwise the old values stay.
            if (body != null && body.getData() != null) {
                RefreshTokenBean tokenBean = body.getData();
                Log.i("token", "getNewToken: token refreshed");
                SPUtils.put(AppUtils.getAppContext(), "accessToken", tokenBean.getAccessToken(), "webapp");
                SPUtils.put(AppUtils.getAppContext(), "refreshToken", tokenBean.getRefreshToken(), "webapp");
            }
        }
    }

    /**
     * 从response里获取返回数据
     */
    private String readResponseBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes buffers the whole body, and reading a clone leaves that
        // buffer intact, so downstream consumers can still read the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        // UTF-8 is the fallback; a charset named in the Content-Type header takes precedence.
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        return buffer.clone().readString(charset);
    }
}
