/*
 * Fills SetPasswordActivity's injected fields. Base-class members are filled first through the
 * base injector, then the presenter is set from its provider. create is a static shortcut for the
 * constructor.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import com.oblanor.investment.base.BasePayLoanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActivityMembersInjector implements MembersInjector<SetPasswordActivity> {
  private final MembersInjector<BasePayLoanActivity> baseInjector;

  private final Provider<SetPasswordPresenter> presenterProvider;

  public SetPasswordActivityMembersInjector(
      MembersInjector<BasePayLoanActivity> baseInjector, Provider<SetPasswordPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // A null instance fails at once with NullPointerException, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are set first, so the activity's own presenter field is assigned after them.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SetPasswordActivity> create(
      MembersInjector<BasePayLoanActivity> baseInjector,
      Provider<SetPasswordPresenter> presenterProvider) {
    return new SetPasswordActivityMembersInjector(baseInjector, presenterProvider);
  }
}
