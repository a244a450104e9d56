/*
 * Supplies LoanDetailPresenter instances to the injection graph. It asks its ApiClient provider
 * and constructs a new presenter on every get.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoanDetailPresenter in two steps: constructor injection with the ApiClient, then member
 * injection.
 */
public final class LoanDetailPresenter_Factory implements Factory<LoanDetailPresenter> {
  private final MembersInjector<LoanDetailPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public LoanDetailPresenter_Factory(
      MembersInjector<LoanDetailPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored, and it fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoanDetailPresenter get() {
    // Each get constructs a new presenter, and nothing is cached in this factory.
    LoanDetailPresenter instance = new LoanDetailPresenter(apiServiceProvider.get());
    // Member injection follows construction, so the presenter is returned fully injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<LoanDetailPresenter> create(
      MembersInjector<LoanDetailPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new LoanDetailPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
