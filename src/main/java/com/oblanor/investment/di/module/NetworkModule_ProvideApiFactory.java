/*
 * Dagger Factory that builds an ApiClient. Each get() asks the Provider for an OkHttpClient, hands
 * it to NetworkModule.provideApi, and rejects a null result with NullPointerException.
 */
package com.oblanor.investment.di.module;

import com.oblanor.investment.api.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiFactory implements Factory {
    private final NetworkModule module;
    private final Provider<OkHttpClient> provider;

    @Override
    public Object get() {
        return provideApi();
    }

    public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<OkHttpClient> provider){
        assert module!=null;
        this.module =module;
        assert provider!=null;
        this.provider=provider;
    }

    public ApiClient provideApi() {
        // The client is requested from the Provider on every call, so whether clients are shared
        // depends on how that Provider is scoped.
        ApiClient client = module.provideApi(provider.get());
        if (client == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<ApiClient> create(NetworkModule module, Provider<OkHttpClient> provider){
        return new NetworkModule_ProvideApiFactory(module, provider);
    }
}
