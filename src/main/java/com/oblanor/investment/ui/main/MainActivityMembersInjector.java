/*
 * Sets up an injected MainActivity. The BaseActivity members are filled first, then presenter is
 * set from the provider. Each injectMembers call asks the provider again, so a scoped provider
 * decides whether a presenter is reused.
 */
package com.oblanor.investment.ui.main;

import com.oblanor.investment.base.BaseActivity;

/**
 * Injects BaseActivity members first, then sets the presenter from the provider.
 */
public final class MainActivityMembersInjector
    implements dagger.MembersInjector<MainActivity> {
  private final dagger.MembersInjector<BaseActivity> baseInjector;
  private final javax.inject.Provider<MainPresenter> presenterProvider;

  public MainActivityMembersInjector(
      dagger.MembersInjector<BaseActivity> baseInjector,
      javax.inject.Provider<MainPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members come before the presenter, so BaseActivity fields are already set when
    // presenter is assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<MainActivity> create(
      dagger.MembersInjector<BaseActivity> baseInjector,
      javax.inject.Provider<MainPresenter> presenterProvider) {
    return new MainActivityMembersInjector(baseInjector, presenterProvider);
  }
}
