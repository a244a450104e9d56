/*
 * Fills a SmallRecommendFragment's injected members. The base injector runs first for the
 * BaseFragment part, then presenter gets a value from its provider. A null fragment throws
 * NullPointerException, and create is the static factory that pairs the two dependencies.
 */
package com.oblanor.investment.ui.loan.small;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmallRecommendFragmentMembersInjector implements MembersInjector<SmallRecommendFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<SmallLoanPresenter> presenterProvider;
  
  public SmallRecommendFragmentMembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<SmallLoanPresenter> presenterProvider)
  {
    // The asserts run only when assertions are enabled; with them off, a null dependency is
    // accepted here and fails later during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(SmallRecommendFragment instance)
  {
    if (instance==null){
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.baseInjector.injectMembers(instance);
    instance.presenter=this.presenterProvider.get();
  }
  
  public static MembersInjector<SmallRecommendFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<SmallLoanPresenter> presenterProvider){
    return new SmallRecommendFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
