package com.oblanor.investment.di.module;

import com.oblanor.investment.BuildConfig;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.support.AuthInterceptor;
import com.oblanor.investment.api.support.HttpLogger;
import com.oblanor.investment.api.support.LoggingInterceptor;
import com.oblanor.investment.base.SslContextFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient and ApiClient for the main API. Each provideOkHttpClient call builds a
 * new client with its own SSL setup.
 */
@Module
public class NetworkModule {
    @Provides
    protected ApiClient provideApi(OkHttpClient client){
        return ApiClient.getInstance(client);
    }

    @Provides
    public OkHttpClient provideOkHttpClient(){
        LoggingInterceptor logInterceptor = new LoggingInterceptor(new HttpLogger());
        // Bodies carry passwords, tokens and identity data, so they are logged in debug builds only.
        logInterceptor.setLevel(BuildConfig.DEBUG ? LoggingInterceptor.Level.BODY : LoggingInterceptor.Level.NONE);

        // A new SslContextFactory and socket factory are made on every call. The client is then
        // given this socket factory and its trust manager.
        SslContextFactory sslContextFactory = new SslContextFactory();
        SSLSocketFactory sslSocketFactory = sslContextFactory.createSslContext().getSocketFactory();

        // The numeric settings are 10 s, 20 s and 20 * 1000 ms = 20 s. WebappModule passes the
        // same values, so change both together.
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AuthInterceptor())
                .sslSocketFactory(sslSocketFactory, sslContextFactory.getTrustManager())
                .addInterceptor(logInterceptor)
                .build();
    }
}
