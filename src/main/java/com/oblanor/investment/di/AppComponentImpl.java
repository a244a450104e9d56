/*
 * Implements AppComponent by hand with providers. The builder collects the modules, build() checks
 * or defaults them, and initialize wires factories for the Context, the OkHttpClient and the
 * ApiClient. The ApiClient factory draws on the OkHttpClient provider, which is never exposed
 * itself. Each getter calls get() on its provider, so whether a call returns a new object depends
 * on the factory.
 */
package com.oblanor.investment.di;

import android.content.Context;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.di.module.AppModule;
import com.oblanor.investment.di.module.AppModule_ProvideContextFactory;
import com.oblanor.investment.di.module.NetworkModule;
import com.oblanor.investment.di.module.NetworkModule_ProvideApiFactory;
import com.oblanor.investment.di.module.NetworkModule_ProvideOkHttpClientFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<ApiClient> apiServiceProvider;

  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: okHttpClientProvider must be assigned before the ApiClient factory receives it,
   * or that factory would get null.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    this.okHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(builder.borrowApiModule);
    this.apiServiceProvider =
        NetworkModule_ProvideApiFactory.create(builder.borrowApiModule, okHttpClientProvider);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ApiClient getApiService() {
    return apiServiceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule borrowApiModule;

    private Builder() {
    }

    /**
     * appModule is mandatory because it holds the Context. A missing NetworkModule is replaced
     * with a no-arg instance, so calling borrowApiModule is optional.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (borrowApiModule == null) {
        this.borrowApiModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * A null argument fails at once with a NullPointerException naming the argument, and a
     * repeated call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Same null rule as appModule; if this setter is never called, build() supplies a default.
     */
    public Builder borrowApiModule(NetworkModule borrowApiModule) {
      if (borrowApiModule == null) {
        throw new NullPointerException("borrowApiModule");
      }
      this.borrowApiModule = borrowApiModule;
      return this;
    }
  }
}
