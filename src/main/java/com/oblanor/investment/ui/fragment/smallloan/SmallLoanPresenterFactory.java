/*
 * Builds a new SmallLoanPresenter on every get call. It passes in an ApiClient from the provider,
 * then runs the members injector on the new instance. Construction has to come first because the
 * injector fills fields of an existing object.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmallLoanPresenterFactory
    implements Factory<SmallLoanPresenter> {
  private final MembersInjector<SmallLoanPresenter>
      membersInjector;

  private final Provider<ApiClient> apiProvider;

  public SmallLoanPresenterFactory(
      MembersInjector<SmallLoanPresenter>  membersInjector,
      Provider<ApiClient> apiProvider) {
    // These checks run only when assertions are enabled; otherwise a null input fails at the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SmallLoanPresenter get() {
    // Nothing is cached, so every get returns a separate presenter.
    return newInstance();
  }

  public static Factory<SmallLoanPresenter> create(
      MembersInjector<SmallLoanPresenter>  membersInjector,
      Provider<ApiClient> apiProvider) {
    return new SmallLoanPresenterFactory(membersInjector, apiProvider);
  }

  public SmallLoanPresenter newInstance() {
    SmallLoanPresenter instance = new SmallLoanPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
