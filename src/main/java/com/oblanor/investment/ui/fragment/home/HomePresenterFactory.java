/*
 * Builds HomePresenter instances for Dagger. Each get() constructs a new presenter with an
 * ApiClient taken from the provider, and runs the members injector on it before returning it.
 */
package com.oblanor.investment.ui.fragment.home;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<ApiClient> apiProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter presenter = new HomePresenter(apiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new HomePresenterFactory(membersInjector, apiProvider);
  }
}
