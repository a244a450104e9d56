/*
 * Builds a LargePresenter: each get call constructs one with an ApiClient from apiProvider, then
 * lets the members injector fill any injected members before returning it. Each call yields a new
 * presenter; create only wraps the two arguments.
 */
package com.oblanor.investment.ui.loan.large;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargePresenter_Factory implements Factory<LargePresenter> {
  private final MembersInjector<LargePresenter> membersInjector;

  private final Provider<ApiClient> apiProvider;

  public LargePresenter_Factory(MembersInjector<LargePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public LargePresenter get() {
    return createPresenter();
  }

  public LargePresenter createPresenter() {
    LargePresenter presenter = new LargePresenter(apiProvider.get());
    // Member injection runs after the constructor, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LargePresenter> create(
      MembersInjector<LargePresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new LargePresenter_Factory(membersInjector, apiProvider);
  }
}
