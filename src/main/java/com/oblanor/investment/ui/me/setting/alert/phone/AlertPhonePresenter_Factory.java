/*
 * Builds AlertPhonePresenter for injection. Each get call constructs a new presenter with the
 * ApiClient from apiServiceProvider, then runs membersInjector on it before returning it.
 */
package com.oblanor.investment.ui.me.setting.alert.phone;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertPhonePresenter_Factory implements Factory<AlertPhonePresenter> {
  private final MembersInjector<AlertPhonePresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public AlertPhonePresenter_Factory(
      MembersInjector<AlertPhonePresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlertPhonePresenter get() {
    AlertPhonePresenter presenter = new AlertPhonePresenter(apiServiceProvider.get());
    // Member injection runs after the constructor, so fields it sets are not yet available inside
    // the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AlertPhonePresenter> create(
      MembersInjector<AlertPhonePresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new AlertPhonePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
