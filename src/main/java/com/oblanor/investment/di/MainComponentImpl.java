/*
 * Connects two screen types, a main activity and a web activity, to presenters that need the api
 * client held by an app component. The builder must be given an app component. The constructor
 * then runs initialize once, which builds an api client provider and, from it, one presenter
 * provider and one members injector for each screen. Each inject method runs the matching injector
 * on the instance it is given and returns that same instance.
 */
package com.oblanor.investment.di;

import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.main.MainActivityMembersInjector;
import com.oblanor.investment.ui.main.MainPresenter_Factory;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.ui.web.WebCommonActivity_MembersInjector;
import com.oblanor.investment.ui.web.WebCommonPresenter_Factory;

import dagger.internal.MembersInjectors;

public final class MainComponentImpl implements MainComponent {
  private javax.inject.Provider<com.oblanor.investment.api.ApiClient> apiServiceProvider;

  private javax.inject.Provider<com.oblanor.investment.ui.main.MainPresenter> mainPresenterProvider;

  private dagger.MembersInjector<MainActivity> mainInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.web.WebCommonPresenter> webPresenterProvider;

  private dagger.MembersInjector<WebCommonActivity> webInjector;

  private MainComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Exposes the app component's api client as a provider
    this.apiServiceProvider =
        new dagger.internal.Factory() {
          // Read once when initialize runs, so later calls to the builder's setter do not change
          // which component this provider asks.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return getApiService();
          }

          public com.oblanor.investment.api.ApiClient getApiService() {
            com.oblanor.investment.api.ApiClient apiService = appComponent.getApiService();
            // Each get() asks the app component again and fails at once rather than pass a null
            // client on to a presenter.
            if (apiService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return apiService;
          }
        };

    // Order matters here: each presenter provider is built from apiServiceProvider, and each
    // injector is built from its presenter provider, so every assignment must come after the field
    // it reads.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.mainInjector =
        MainActivityMembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);

    this.webPresenterProvider =
        WebCommonPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.webInjector =
        WebCommonActivity_MembersInjector.create(MembersInjectors.noOp(), webPresenterProvider);
  }

  @Override
  public MainActivity injectMainActivity(MainActivity instance) {
    mainInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public WebCommonActivity injectWebCommonActivity(WebCommonActivity instance) {
    webInjector.injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // Without an app component the api client provider would have nothing to read, so build
      // refuses to run.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
