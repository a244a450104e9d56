/*
 * Supplies a CancelReasonPresenter each time get is called. It constructs a new instance with an
 * ApiClient taken from its provider, then lets the members injector fill any injected fields
 * before returning it. create wraps the two collaborators.
 */
package com.oblanor.investment.ui.me.process.reason;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CancelReasonPresenter in two steps: constructor injection with the ApiClient, then
 * member injection.
 */
public final class CancelReasonPresenter_Factory implements Factory<CancelReasonPresenter> {
  private final MembersInjector<CancelReasonPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public CancelReasonPresenter_Factory(
      MembersInjector<CancelReasonPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CancelReasonPresenter get() {
    // Nothing is cached here: each get builds a new presenter and asks the provider for an
    // ApiClient again.
    CancelReasonPresenter instance = new CancelReasonPresenter(apiServiceProvider.get());
    // Member injection must follow construction, because it writes into the instance that the
    // constructor just produced.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CancelReasonPresenter> create(
      MembersInjector<CancelReasonPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new CancelReasonPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
