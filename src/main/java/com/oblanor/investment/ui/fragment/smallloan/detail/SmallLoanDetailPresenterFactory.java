/*
 * Dagger factory that builds a new SmallLoanDetailPresenter on each get call. It passes the
 * ApiClient from its provider to the constructor, then runs the member injector on the new
 * instance before returning it. create is the static way to obtain the factory.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmallLoanDetailPresenterFactory implements Factory<SmallLoanDetailPresenter> {
  private final MembersInjector<SmallLoanDetailPresenter> memberInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public SmallLoanDetailPresenterFactory(MembersInjector<SmallLoanDetailPresenter> memberInjector, Provider<ApiClient> apiServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled.
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SmallLoanDetailPresenter get() {  
    SmallLoanDetailPresenter result = new SmallLoanDetailPresenter(apiServiceProvider.get());
    memberInjector.injectMembers(result);
    return result;
  }

  public static Factory<SmallLoanDetailPresenter> create(MembersInjector<SmallLoanDetailPresenter> memberInjector, Provider<ApiClient> apiServiceProvider) {  
    return new SmallLoanDetailPresenterFactory(memberInjector, apiServiceProvider);
  }
}
