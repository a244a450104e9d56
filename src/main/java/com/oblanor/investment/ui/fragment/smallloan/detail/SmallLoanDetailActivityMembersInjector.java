/*
 * Injects a presenter into a SmallLoanDetailActivity for Dagger. create or the constructor keeps
 * an injector for the BaseActivity members and a provider for the presenter, and injectMembers
 * uses both on the instance it is given.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SmallLoanDetailActivityMembersInjector
    implements MembersInjector<SmallLoanDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SmallLoanDetailPresenter> presenterProvider;

  public SmallLoanDetailActivityMembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SmallLoanDetailPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SmallLoanDetailActivity instance) {
    // A null instance is rejected with a clear message before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity members are injected first, so whatever the base class receives is already
    // set when the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so whether the activity gets a new or a shared presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SmallLoanDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SmallLoanDetailPresenter> presenterProvider) {
    return new SmallLoanDetailActivityMembersInjector(supertypeInjector, presenterProvider);
  }
}
