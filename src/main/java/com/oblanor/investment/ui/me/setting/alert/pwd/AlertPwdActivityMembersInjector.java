/*
 * Fills AlertPwdActivity's injected fields: the base-class members first through the BaseActivity
 * injector, then the presenter from its provider. Both collaborators are fixed at construction,
 * and create is a static shorthand for the constructor.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertPwdActivityMembersInjector implements MembersInjector<AlertPwdActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<AlertPwdPresenter> presenterProvider;

  public AlertPwdActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector, Provider<AlertPwdPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AlertPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each call asks the provider again, so the activity gets whatever the provider returns at
    // that moment; with AlertPwdPresenter_Factory that is a new presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AlertPwdActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector, Provider<AlertPwdPresenter> presenterProvider) {
    return new AlertPwdActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
