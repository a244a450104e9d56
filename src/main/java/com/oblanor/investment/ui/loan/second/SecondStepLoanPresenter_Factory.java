/*
 * Builds step-two presenters for injection: get constructs one with an ApiClient taken from
 * apiProvider and then runs membersInjector on it. Each call to get creates a new presenter
 * instance. The constructor asserts that both dependencies are non-null, which only takes effect
 * when Java assertions are enabled.
 */
package com.oblanor.investment.ui.loan.second;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondStepLoanPresenter_Factory implements Factory<SecondStepLoanPresenter> {
  private final MembersInjector<SecondStepLoanPresenter> membersInjector;
  private final Provider<ApiClient> apiProvider;

  public SecondStepLoanPresenter_Factory(MembersInjector<SecondStepLoanPresenter> membersInjector, Provider<ApiClient> apiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SecondStepLoanPresenter get() {  
    // The ApiClient is passed to the constructor, so the presenter already has it before member
    // injection runs.
    SecondStepLoanPresenter instance = new SecondStepLoanPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SecondStepLoanPresenter> create(MembersInjector<SecondStepLoanPresenter> membersInjector, Provider<ApiClient> apiProvider) {  
      return new SecondStepLoanPresenter_Factory(membersInjector, apiProvider);
  }
}
