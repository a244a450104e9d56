/*
 * Dagger factory that builds an AuthenticationPresenter from a provided ApiClient and then runs
 * the members injector on it. Each get call creates a new presenter; nothing is cached.
 */
package com.oblanor.investment.ui.me.authentication;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationPresenterFactory implements Factory<AuthenticationPresenter> {
  private final MembersInjector<AuthenticationPresenter> membersInjector;

  private final Provider<ApiClient> apiProvider;

  public AuthenticationPresenterFactory(
      MembersInjector<AuthenticationPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise null arguments are
    // accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    return newInstance();
  }

  public AuthenticationPresenter newInstance() {
    // The instance is constructed first, so the injector works on a complete object.
    AuthenticationPresenter instance = new AuthenticationPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthenticationPresenter> create(
      MembersInjector<AuthenticationPresenter> membersInjector, Provider<ApiClient> apiProvider) {
    return new AuthenticationPresenterFactory(membersInjector, apiProvider);
  }
}
