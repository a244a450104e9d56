/*
 * Dagger Factory whose get() delegates to WebappModule.provideWebClient and throws
 * NullPointerException on a null result. That method builds a new client each time, so every get()
 * returns a distinct OkHttpClient with its own interceptors.
 */
package com.oblanor.investment.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class WebappModule_ProvideWebClientFactory implements Factory {
    private final WebappModule module;

    @Override
    public Object get() {
        return provideWebClient();
    }

    public WebappModule_ProvideWebClientFactory(WebappModule module){
        assert module!=null;
        this.module=module;
    }

    public OkHttpClient provideWebClient() {
        OkHttpClient client = module.provideWebClient();
        if (client == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<OkHttpClient> create(WebappModule module){
        return new WebappModule_ProvideWebClientFactory(module);
    }
}
