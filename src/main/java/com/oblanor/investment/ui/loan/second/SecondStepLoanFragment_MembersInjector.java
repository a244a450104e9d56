/*
 * Fills the fields of a step-two fragment: injectMembers first runs the injector for the
 * BaseFragment fields, then sets presenter to a fresh value from the provider. The constructor
 * asserts both dependencies are non-null, which only takes effect when Java assertions are
 * enabled.
 */
package com.oblanor.investment.ui.loan.second;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondStepLoanFragment_MembersInjector implements MembersInjector<SecondStepLoanFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<SecondStepLoanPresenter> presenterProvider;

  public SecondStepLoanFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector, Provider<SecondStepLoanPresenter> presenterProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SecondStepLoanFragment instance) {
    // A null fragment is rejected with an explicit exception before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first so the fragment's inherited members are set before its own
    // presenter.
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SecondStepLoanFragment> create(MembersInjector<BaseFragment> baseMembersInjector, Provider<SecondStepLoanPresenter> presenterProvider) {  
      return new SecondStepLoanFragment_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
