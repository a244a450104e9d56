/*
 * Builds AlertPwdPresenter for injection: get constructs a presenter with the ApiClient from its
 * provider, then runs the members injector on it. No instance is cached, so each get returns a new
 * presenter. create is a static shorthand for the constructor.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertPwdPresenter_Factory implements Factory<AlertPwdPresenter> {
  private final MembersInjector<AlertPwdPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public AlertPwdPresenter_Factory(MembersInjector<AlertPwdPresenter> membersInjector,
                                   Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlertPwdPresenter get() {
    return createPresenter();
  }

  public AlertPwdPresenter createPresenter() {
    // Constructor injection comes first, because the instance must exist before its remaining
    // members can be injected.
    AlertPwdPresenter instance = new AlertPwdPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AlertPwdPresenter> create(MembersInjector<AlertPwdPresenter> membersInjector,
                                                  Provider<ApiClient> apiServiceProvider) {
    return new AlertPwdPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
