/*
 * Member injector for HotActivity. It first runs the BaseActivity injector, then assigns a
 * presenter from the HotPresenter provider to the inherited public field. Instances come from
 * create(), and each injection calls get() on the presenter provider once.
 */
package com.oblanor.investment.ui.me.help.hot;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HotActivity's injected fields: the BaseActivity members first, then the presenter field
 * it inherits from ItemActivity.
 */
public final class HotActivityMembersInjector implements MembersInjector<HotActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  /**
   * Typed to HotPresenter, so the inherited ItemPresenter field receives the hot variant.
   */
  private final Provider<HotPresenter> presenterProvider;

  public HotActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<HotPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HotActivity instance) {
    // A null activity fails with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HotActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<HotPresenter> presenterProvider) {
    return new HotActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
