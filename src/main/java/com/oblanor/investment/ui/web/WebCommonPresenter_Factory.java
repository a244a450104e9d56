/*
 * Creates WebCommonPresenter instances. Each get call builds a presenter with an ApiClient from
 * the provider and then runs the members injector on it. Constructor injection therefore happens
 * before member injection.
 */
package com.oblanor.investment.ui.web;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCommonPresenter_Factory implements Factory<WebCommonPresenter> {
  private final MembersInjector<WebCommonPresenter> membersInjector;

  private final Provider<ApiClient> apiProvider;

  public WebCommonPresenter_Factory(
      MembersInjector<WebCommonPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public WebCommonPresenter get() {
    // The provider is asked for an ApiClient on every get call; whether that is a shared instance
    // depends on the provider.
    WebCommonPresenter presenter = new WebCommonPresenter(apiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WebCommonPresenter> create(
      MembersInjector<WebCommonPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new WebCommonPresenter_Factory(membersInjector, apiProvider);
  }
}
