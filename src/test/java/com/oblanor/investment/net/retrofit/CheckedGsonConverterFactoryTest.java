/*
 * Builds an ApiService by hand from Retrofit, the RxJava2 call adapter and
 * CheckedGsonConverterFactory over the app's OkHttp client. One update-check call against the
 * shared StubServer then shows that a request object is serialized and its reply parsed.
 */
package com.oblanor.investment.net.retrofit;

import static com.oblanor.investment.TestServer.await;
import static org.junit.Assert.assertEquals;

import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.ApiService;
import com.oblanor.investment.base.ApiPaths;
import com.oblanor.investment.base.ServerSetting;
import com.oblanor.investment.di.module.NetworkModule;
import com.oblanor.investment.info.UpdateApkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The main API through CheckedGsonConverterFactory: the request object goes out as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckedGsonConverterFactoryTest {

    @Test
    public void aRequestObjectIsSentAndItsReplyRead() {
        // Started first so that ServerSetting.baseUrl resolves against the server URL in the
        // system property.
        TestServer.get();
        // Built outside the app component so this converter factory alone handles bodies, while
        // the client still brings NetworkModule's setup.
        ApiService service = new Retrofit.Builder()
                .baseUrl(ServerSetting.baseUrl(ApiPaths.serviceBaseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CheckedGsonConverterFactory.create())
                .client(new NetworkModule().provideOkHttpClient())
                .build().create(ApiService.class);

        // A 200 result code shows the body was accepted and the reply was read into the result
        // bean.
        assertEquals(200, await(service.checkUpdateApk(new UpdateApkInfo())).values().get(0).getResultCode());
    }
}
