package com.oblanor.investment.ui.me.smallloanslot;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SmallLoanSlotPresenter on every get. It passes an ApiClient
 * from its provider to the package-private constructor, then runs the presenter's members injector
 * on the new instance. It keeps no instance, so two calls return two presenters. The constructor's
 * null checks are asserts only.
 */
public final class SmallLoanSlotPresenter_Factory implements Factory<SmallLoanSlotPresenter> {
  private final MembersInjector<SmallLoanSlotPresenter> membersInjector;

  private final Provider<ApiClient> apiServiceProvider;

  public SmallLoanSlotPresenter_Factory(
      MembersInjector<SmallLoanSlotPresenter> membersInjector, Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SmallLoanSlotPresenter get() {
    SmallLoanSlotPresenter instance = new SmallLoanSlotPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SmallLoanSlotPresenter> create(
      MembersInjector<SmallLoanSlotPresenter> membersInjector, Provider<ApiClient> apiServiceProvider) {
    return new SmallLoanSlotPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
