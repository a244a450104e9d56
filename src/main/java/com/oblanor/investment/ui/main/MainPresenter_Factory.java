/*
 * Builds a MainPresenter for injection. The ApiClient goes through the constructor, then any
 * member injection runs on the new instance.
 */
package com.oblanor.investment.ui.main;

import com.oblanor.investment.api.ApiClient;

public final class MainPresenter_Factory implements dagger.internal.Factory<MainPresenter> {
  private final dagger.MembersInjector<MainPresenter> membersInjector;
  private final javax.inject.Provider<ApiClient> apiProvider;

  public MainPresenter_Factory(
      dagger.MembersInjector<MainPresenter> membersInjector,
      javax.inject.Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainPresenter get() {
    // A new presenter is built on each call, and members are injected only after the constructor
    // has received the ApiClient.
    MainPresenter presenter = new MainPresenter(apiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static dagger.internal.Factory<MainPresenter> create(
      dagger.MembersInjector<MainPresenter> membersInjector,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new MainPresenter_Factory(membersInjector, apiProvider);
  }
}
