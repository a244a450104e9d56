/*
 * Dagger Factory whose get() calls NetworkModule.provideOkHttpClient and rejects a null result
 * with NullPointerException. That module method builds a new client, SSL setup included, on every
 * call, so each get() here yields a distinct OkHttpClient.
 */
package com.oblanor.investment.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory {
    private final NetworkModule module;

    @Override
    public Object get() {
        return provideOkHttpClient();
    }

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module){
        assert module != null;
        this.module = module;
    }

    public OkHttpClient provideOkHttpClient() {
        OkHttpClient client = module.provideOkHttpClient();
        if (client == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<OkHttpClient> create(NetworkModule module){
        return new NetworkModule_ProvideOkHttpClientFactory(module);
    }
}
