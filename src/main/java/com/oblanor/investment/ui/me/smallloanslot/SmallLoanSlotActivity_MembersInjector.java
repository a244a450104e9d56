/*
 * Fills a SmallLoanSlotActivity's injected members for Dagger. It first runs the BaseActivity
 * injector, then sets the presenter field from its provider, so each call stores whatever that
 * provider returns. A null activity is rejected with a NullPointerException. The constructor's
 * null checks are asserts and run only when assertions are enabled.
 */
package com.oblanor.investment.ui.me.smallloanslot;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmallLoanSlotActivity_MembersInjector
    implements MembersInjector<SmallLoanSlotActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<SmallLoanSlotPresenter> presenterProvider;

  public SmallLoanSlotActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<SmallLoanSlotPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SmallLoanSlotActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass's own field.
    baseMembersInjector.injectMembers(instance);
    // The presenter field is package-private, which is why this injector must sit in the
    // activity's package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SmallLoanSlotActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<SmallLoanSlotPresenter> presenterProvider) {
    return new SmallLoanSlotActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
