/*
 * Dagger factory for LargePresenter. Every get() builds a fresh presenter around the provider's
 * ApiClient, then lets the members injector fill it before returning. create only wraps the
 * constructor.
 */
package com.oblanor.investment.ui.fragment.large;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargePresenterFactory implements Factory<LargePresenter> {
  private final MembersInjector<LargePresenter> membersInjector;

  private final Provider<ApiClient> apiProvider;

  public LargePresenterFactory(
      MembersInjector<LargePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    // The asserts run only when Java assertions are enabled, so a null argument otherwise surfaces
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public LargePresenter get() {
    LargePresenter presenter = new LargePresenter(apiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LargePresenter> create(
      MembersInjector<LargePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new LargePresenterFactory(membersInjector, apiProvider);
  }
}
