/*
 * Sets up an injected AuthActivity. The BaseActivity members are filled first, then the presenter
 * is taken from its provider. A null instance is rejected with a NullPointerException before any
 * injection runs.
 */
package com.oblanor.investment.ui.me.authentication;

import com.oblanor.investment.base.BaseActivity;

public final class AuthActivityMembersInjector
    implements dagger.MembersInjector<AuthActivity> {
  private final dagger.MembersInjector<BaseActivity> baseInjector;
  private final javax.inject.Provider<AuthenticationPresenter> presenterProvider;

  public AuthActivityMembersInjector(
      dagger.MembersInjector<BaseActivity> baseInjector,
      javax.inject.Provider<AuthenticationPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only in that the base fields are set before the presenter field. Each call
    // asks the provider again.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<AuthActivity> create(
      dagger.MembersInjector<BaseActivity> baseInjector,
      javax.inject.Provider<AuthenticationPresenter> presenterProvider) {
    return new AuthActivityMembersInjector(baseInjector, presenterProvider);
  }
}
