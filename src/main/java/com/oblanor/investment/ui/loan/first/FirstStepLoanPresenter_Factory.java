/*
 * Dagger factory for the presenter: each get builds a new instance through the constructor with an
 * ApiClient from its provider, then runs the members injector on it.
 */
package com.oblanor.investment.ui.loan.first;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstStepLoanPresenter_Factory implements Factory<FirstStepLoanPresenter> {
  private final MembersInjector<FirstStepLoanPresenter> membersInjector;
  private final Provider<ApiClient> apiProvider;

  public FirstStepLoanPresenter_Factory(MembersInjector<FirstStepLoanPresenter> membersInjector,
      Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FirstStepLoanPresenter get() {
    return createInstance();
  }

  public FirstStepLoanPresenter createInstance() {
    // Constructor injection comes before member injection, so any injected fields are set on an
    // already built presenter.
    FirstStepLoanPresenter instance = new FirstStepLoanPresenter(apiProvider.get() );
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FirstStepLoanPresenter> create(MembersInjector<FirstStepLoanPresenter> membersInjector,
      Provider<ApiClient> apiProvider) {
    return new FirstStepLoanPresenter_Factory(membersInjector, apiProvider);
  }
}
