/*
 * Fills WebCommonActivity's injected members. It first delegates to the injector for
 * BaseWebActivity's members, then sets the presenter field from its provider. The static create
 * method pairs the two collaborators.
 */
package com.oblanor.investment.ui.web;

import com.oblanor.investment.base.BaseWebActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebCommonActivity_MembersInjector implements MembersInjector<WebCommonActivity> {
  private final MembersInjector<BaseWebActivity> baseMembersInjector;
  private final Provider<WebCommonPresenter> presenterProvider;

  public WebCommonActivity_MembersInjector(
      MembersInjector<BaseWebActivity> baseMembersInjector,
      Provider<WebCommonPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise null collaborators are stored
    // without a check.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WebCommonActivity instance) {
    // A null target fails right away with an explicit message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each call asks the provider for a presenter, so every injected activity gets whatever
    // instance the provider returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WebCommonActivity> create(
      MembersInjector<BaseWebActivity> baseMembersInjector,
      Provider<WebCommonPresenter> presenterProvider) {
    return new WebCommonActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
