/*
 * Dagger module for PayLoanApi: provideWebClient builds an OkHttpClient, and provideWebApi passes
 * a client to PayLoanApi.getInstance. No custom SSL socket factory is set, so OkHttp's default TLS
 * setup applies.
 */
package com.oblanor.investment.di.module;

import com.oblanor.investment.BuildConfig;
import com.oblanor.investment.api.support.HttpLogger;
import com.oblanor.investment.api.support.LoggingInterceptor;
import com.oblanor.investment.api.support.TokenAuthInterceptor;
import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@Module
public class WebappModule {
    @Provides
    protected PayLoanApi provideWebApi(OkHttpClient client){
        return PayLoanApi.getInstance(client);
    }

    @Provides
    public OkHttpClient provideWebClient(){
        LoggingInterceptor logInterceptor = new LoggingInterceptor(new HttpLogger());
        // Bodies carry passwords, tokens and identity data, so they are logged in debug builds only.
        logInterceptor.setLevel(BuildConfig.DEBUG ? LoggingInterceptor.Level.BODY : LoggingInterceptor.Level.NONE);
        // A new client is built on each call. TokenAuthInterceptor runs before the logger, so
        // logged requests include its changes. Timeouts are 10 s to connect, 20 s to write and 20
        // s to read.
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new TokenAuthInterceptor())
                .addInterceptor(logInterceptor)
                .build();
    }
}
