/*
 * Fills LoginFragment's injected fields. The BaseFragment injector runs first, then the presenter
 * field gets an instance from its provider. create builds one injector from these two
 * dependencies.
 */
package com.oblanor.investment.ui.login.login;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseFragment> parentInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(MembersInjector<BaseFragment> parentInjector,
      Provider<LoginPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before this class's own presenter field.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseFragment> parentInjector, Provider<LoginPresenter> presenterProvider) {
    return new LoginFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
