/*
 * Creates SettingPresenter instances for injection. get takes an ApiClient from its provider and
 * passes it to the constructor. It then runs the members injector on the new object before
 * returning it, so each call to get builds a fresh presenter.
 */
package com.oblanor.investment.ui.me.setting;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<ApiClient> apiProvider;

  public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = new SettingPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new SettingPresenter_Factory(membersInjector, apiProvider);
  }
}
