/*
 * Dagger factory that builds a new RegisterPresenter on each get(), passing the ApiClient from its
 * provider to the constructor and then running the members injector on the instance. create()
 * builds the factory; the asserts only run with assertions enabled.
 */
package com.oblanor.investment.ui.login.register;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;
  private final javax.inject.Provider<ApiClient> apiProvider;

  public RegisterPresenterFactory(
      MembersInjector<RegisterPresenter> membersInjector, javax.inject.Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = new RegisterPresenter(apiProvider.get());
    // Members are injected only after construction, so the constructor cannot rely on anything
    // this injector sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector, javax.inject.Provider<ApiClient> apiProvider) {
    return new RegisterPresenterFactory(membersInjector, apiProvider);
  }
}
