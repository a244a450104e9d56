/*
 * Fills SettingActivity's injected fields. injectMembers rejects a null instance and runs the
 * BaseActivity injector first, so inherited fields are set. It then takes a SettingPresenter from
 * the provider and stores it in presenter. create is a shortcut for the constructor.
 */
package com.oblanor.investment.ui.me.setting;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<SettingPresenter> presenterProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingActivity> create(MembersInjector<BaseActivity> parentInjector, Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(parentInjector, presenterProvider);
  }
}
