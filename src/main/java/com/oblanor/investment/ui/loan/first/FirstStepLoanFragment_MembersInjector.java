/*
 * Dagger member injector for the fragment: it first runs the BaseFragment injector and then fills
 * the presenter field from its provider.
 */
package com.oblanor.investment.ui.loan.first;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstStepLoanFragment_MembersInjector implements MembersInjector<FirstStepLoanFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<FirstStepLoanPresenter> presenterProvider;

  public FirstStepLoanFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<FirstStepLoanPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FirstStepLoanFragment instance) {
    // A null target is rejected with an exception rather than left to fail on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first so inherited fields are set before this class's own.
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FirstStepLoanFragment> create(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<FirstStepLoanPresenter> presenterProvider) {
    return new FirstStepLoanFragment_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
