/*
 * Fills a RegisterFragment's injected fields: the BaseFragment injector runs first for inherited
 * fields, then the presenter is taken from its provider. create() is the factory entry point; the
 * constructor's asserts only run when assertions are enabled.
 */
package com.oblanor.investment.ui.login.register;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

public final class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
  private final MembersInjector<BaseFragment> parentInjector;
  private final javax.inject.Provider<RegisterPresenter> presenterProvider;

  public RegisterFragmentMembersInjector(
      MembersInjector<BaseFragment> parentInjector, javax.inject.Provider<RegisterPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Rejects a null instance explicitly, since the parent injector and the field assignment would
    // both fail on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Whether this returns a fresh presenter or a shared one depends on how the provider is
    // scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterFragment> create(
      MembersInjector<BaseFragment> parentInjector, javax.inject.Provider<RegisterPresenter> presenterProvider) {
    return new RegisterFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
