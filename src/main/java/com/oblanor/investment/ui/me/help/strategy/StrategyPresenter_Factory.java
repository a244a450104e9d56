/*
 * Creates StrategyPresenter instances for Dagger. get takes an ApiClient from its provider, passes
 * it to the constructor, then runs the members injector on the new object, so constructor
 * injection happens before any member injection. Nothing is cached, so each get call builds a new
 * presenter. create simply wraps the constructor.
 */
package com.oblanor.investment.ui.me.help.strategy;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyPresenter_Factory implements Factory<StrategyPresenter> {
  private final MembersInjector<StrategyPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public StrategyPresenter_Factory(
      MembersInjector<StrategyPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StrategyPresenter get() {
    StrategyPresenter instance = new StrategyPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StrategyPresenter> create(
      MembersInjector<StrategyPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new StrategyPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
