/*
 * Creates ForgetPwdPresenter instances for Dagger: get builds a new presenter from the PayLoanApi
 * supplied by apiProvider, then runs the members injector on it before returning, so each call
 * yields a fresh, fully injected instance.
 */
package com.oblanor.investment.webapp.ui.forgetpwd;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdPresenterFactory implements Factory<ForgetPwdPresenter> {
  private final MembersInjector<ForgetPwdPresenter> membersInjector;

  private final Provider<PayLoanApi> apiProvider;

  public ForgetPwdPresenterFactory(
      MembersInjector<ForgetPwdPresenter> membersInjector,
      Provider<PayLoanApi> apiProvider) {
    // The assert checks run only when assertions are enabled; otherwise null arguments pass
    // through.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgetPwdPresenter get() {
    return newForgetPwdPresenter();
  }

  public static Factory<ForgetPwdPresenter> create(
      MembersInjector<ForgetPwdPresenter> membersInjector,
      Provider<PayLoanApi> apiProvider) {
    return new ForgetPwdPresenterFactory(membersInjector, apiProvider);
  }

  public ForgetPwdPresenter newForgetPwdPresenter() {
    ForgetPwdPresenter instance = new ForgetPwdPresenter(apiProvider.get());
    // Members injection runs after the constructor, so constructor-set fields exist before any
    // injected fields are filled.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
