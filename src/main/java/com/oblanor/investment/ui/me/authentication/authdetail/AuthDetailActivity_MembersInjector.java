/*
 * Dagger members injector for AuthDetailActivity. It runs the BaseActivity injector first and then
 * calls the static start method with a provided Context, which starts a new AuthDetailActivity. No
 * fields are injected.
 */
package com.oblanor.investment.ui.me.authentication.authdetail;

import android.content.Context;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDetailActivity_MembersInjector
    implements MembersInjector<AuthDetailActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<Context> contextProvider;

  public AuthDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector, Provider<Context> contextProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(AuthDetailActivity instance) {
    // A null instance fails fast with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class injection runs first, so inherited members are set before the subclass step.
    baseMembersInjector.injectMembers(instance);
    // the static start method carries @Inject, so injection invokes it
    AuthDetailActivity.start(contextProvider.get());
  }

  public static MembersInjector<AuthDetailActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector, Provider<Context> contextProvider) {
    return new AuthDetailActivity_MembersInjector(baseMembersInjector, contextProvider);
  }
}
