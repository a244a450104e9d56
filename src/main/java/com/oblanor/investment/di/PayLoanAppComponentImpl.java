/*
 * Implements PayLoanAppComponent by wiring providers from the two modules by hand. The Builder
 * collects the modules; build() checks that appModule is present and supplies a default web module
 * if none was given. The constructor then runs initialize, which chains the factories so that the
 * PayLoanApi provider receives the OkHttpClient provider. The two getters call get() on the stored
 * providers on every request.
 */
package com.oblanor.investment.di;

import android.content.Context;

import com.oblanor.investment.di.module.AppModule;
import com.oblanor.investment.di.module.AppModule_ProvideContextFactory;
import com.oblanor.investment.di.module.WebappModule;
import com.oblanor.investment.di.module.WebappModule_ProvideWebApiFactory;
import com.oblanor.investment.di.module.WebappModule_ProvideWebClientFactory;
import com.oblanor.investment.webapp.api.PayLoanApi;

import okhttp3.OkHttpClient;

/**
 * 一级组件
 */
public final class PayLoanAppComponentImpl implements PayLoanAppComponent {
  /**
   * All three are set once in initialize and never reassigned; they are null until the constructor
   * has run.
   */
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  private javax.inject.Provider<PayLoanApi> webappServiceProvider;

  /**
   * Private, so every instance comes from Builder.build(), which has already checked appModule.
   */
  private PayLoanAppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The context provider depends only on appModule, so its place in this order does not matter.
    this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // The web api provider below is built with this provider, so this one must be assigned first;
    // reversing them would pass null.
    this.okHttpClientProvider =
            WebappModule_ProvideWebClientFactory.create(builder.payLoanApiModule);
    this.webappServiceProvider =
            WebappModule_ProvideWebApiFactory.create(
                    builder.payLoanApiModule, okHttpClientProvider);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public PayLoanApi getApiService() {
    // Calls get() on every request; any caching is left to the provider.
    return webappServiceProvider.get();
  }

  /**
   * Mutable and reusable: each build() makes a new component from the modules the builder holds at
   * that moment.
   */
  public static final class Builder {
    private AppModule appModule;
    private WebappModule payLoanApiModule;

    private Builder() {}

    public PayLoanAppComponent build() {
      // Only appModule is required.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // A missing payLoanApiModule is filled with a default WebappModule and kept on the builder,
      // so later build() calls reuse that same module instance.
      if (payLoanApiModule == null) {
        this.payLoanApiModule = new WebappModule();
      }
      return new PayLoanAppComponentImpl(this);
    }

    /**
     * Null is refused here with NullPointerException. Never calling this setter is caught later by
     * build(), which throws IllegalStateException.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional, but passing null throws instead of falling back to the default module.
     */
    public Builder payLoanApiModule(WebappModule payLoanApiModule) {
      if (payLoanApiModule == null) {
        throw new NullPointerException("payLoanApiModule");
      }
      this.payLoanApiModule = payLoanApiModule;
      return this;
    }
  }
}
