/*
 * Builds a LoginPresenter on each get. It takes an ApiClient from its provider for the
 * constructor, then runs the members injector on the new instance. create builds the factory from
 * those two dependencies.
 */
package com.oblanor.investment.ui.login.login;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor injection comes first, then member injection on the finished object. Every call
    // returns a new presenter; none is cached here.
    LoginPresenter instance = new LoginPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<ApiClient> apiServiceProvider) {
    return new LoginPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
