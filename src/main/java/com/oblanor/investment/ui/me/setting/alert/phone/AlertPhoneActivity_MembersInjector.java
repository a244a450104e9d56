/*
 * Performs field injection for AlertPhoneActivity. injectMembers first applies the BaseActivity
 * injector, then sets presenter from presenterProvider; create is a static shortcut for the
 * constructor.
 */
package com.oblanor.investment.ui.me.setting.alert.phone;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertPhoneActivity_MembersInjector implements MembersInjector<AlertPhoneActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<AlertPhonePresenter> presenterProvider;

  public AlertPhoneActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AlertPhonePresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument surfaces
    // later, in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AlertPhoneActivity instance) {
    // A null activity is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AlertPhoneActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AlertPhonePresenter> presenterProvider) {
    return new AlertPhoneActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
