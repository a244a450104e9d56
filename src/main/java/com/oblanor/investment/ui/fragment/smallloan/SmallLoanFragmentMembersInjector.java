/*
 * Fills a SmallLoanFragment's injected fields. The base injector sets BaseFragment's fields first,
 * then presenter gets a value from its provider. Both dependencies are checked with assertions
 * when the injector is built.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmallLoanFragmentMembersInjector
    implements MembersInjector<SmallLoanFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;

  private final Provider<SmallLoanPresenter> presenterProvider;

  public SmallLoanFragmentMembersInjector(
      MembersInjector<BaseFragment> baseMembersInjector, Provider<SmallLoanPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null dependency fails at the
    // first injection.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SmallLoanFragment instance) {
    // A null target throws at once instead of failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Runs after the base injection, so base fields are already set when the presenter is
    // assigned.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SmallLoanFragment> create(
      MembersInjector<BaseFragment> baseMembersInjector, Provider<SmallLoanPresenter> presenterProvider) {
    return new SmallLoanFragmentMembersInjector(baseMembersInjector, presenterProvider);
  }
}
