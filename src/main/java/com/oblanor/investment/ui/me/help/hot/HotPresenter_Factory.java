/*
 * Dagger factory for HotPresenter. get() asks the ApiClient provider for a client, calls the
 * constructor with it, then runs the member injector on the new object. create() builds the
 * factory from both inputs.
 */
package com.oblanor.investment.ui.me.help.hot;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HotPresenter in two steps: constructor injection with the ApiClient, then member
 * injection.
 */
public final class HotPresenter_Factory implements Factory<HotPresenter> {
  /**
   * Runs only after construction, so injected fields are not yet set while the constructor runs.
   */
  private final MembersInjector<HotPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public HotPresenter_Factory(
      MembersInjector<HotPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    // These asserts check only when assertions are enabled; otherwise a null input fails later, in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HotPresenter get() {
    // Every get builds a new presenter. Nothing is cached here.
    HotPresenter instance = new HotPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HotPresenter> create(
      MembersInjector<HotPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new HotPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
