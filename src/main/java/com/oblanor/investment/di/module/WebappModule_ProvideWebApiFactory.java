/*
 * Dagger Factory that builds a PayLoanApi. Each get() takes an OkHttpClient from the Provider,
 * passes it to WebappModule.provideWebApi, and throws NullPointerException if the module returns
 * null.
 */
package com.oblanor.investment.di.module;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebappModule_ProvideWebApiFactory implements Factory {
    private final WebappModule module;
    private final Provider<OkHttpClient> provider;

    @Override
    public Object get() {
        return provideWebApi();
    }

    public WebappModule_ProvideWebApiFactory(WebappModule module, Provider<OkHttpClient> provider){
       assert module!=null;
       this.module=module;
       assert provider!=null;
       this.provider=provider;
    }

    public PayLoanApi provideWebApi() {
        // provider.get() runs on every call; whether the same client comes back depends on the
        // Provider's scope.
        PayLoanApi api = module.provideWebApi(provider.get());
        if (api == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return api;
    }

    public static Factory<PayLoanApi> create(WebappModule module, Provider<OkHttpClient> provider){
        return new WebappModule_ProvideWebApiFactory(module, provider);
    }
}
