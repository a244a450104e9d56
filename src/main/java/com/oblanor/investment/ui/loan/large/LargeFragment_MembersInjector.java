/*
 * Injects a LargeFragment: injectMembers first runs the base-class injector for inherited fields,
 * then sets presenter from the provider. A null instance throws NullPointerException; the
 * constructor asserts only run when assertions are enabled.
 */
package com.oblanor.investment.ui.loan.large;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LargeFragment_MembersInjector implements MembersInjector<LargeFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<LargePresenter> presenterProvider;

  public LargeFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector, Provider<LargePresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LargeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is queried on each injection, so whether fragments share a presenter depends on
    // its scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LargeFragment> create(
      MembersInjector<BaseFragment> baseInjector, Provider<LargePresenter> presenterProvider) {
    return new LargeFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
