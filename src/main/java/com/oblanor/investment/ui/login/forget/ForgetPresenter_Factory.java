/*
 * Creates ForgetPresenter for injection. get passes the current ApiClient from apiProvider to the
 * constructor, then runs memberInjector on the new object, so each call returns a new presenter.
 */
package com.oblanor.investment.ui.login.forget;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private final MembersInjector<ForgetPresenter> memberInjector;
  private final Provider<ApiClient> apiProvider;

  public ForgetPresenter_Factory(MembersInjector<ForgetPresenter> memberInjector, Provider<ApiClient> apiProvider) {  
    // As with any Java assert, these null checks run only when assertions are enabled.
    assert memberInjector != null;
    this.memberInjector = memberInjector;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgetPresenter get() {  
    ForgetPresenter presenter = new ForgetPresenter(apiProvider.get());
    memberInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ForgetPresenter> create(MembersInjector<ForgetPresenter> memberInjector, Provider<ApiClient> apiProvider) {  
    return new ForgetPresenter_Factory(memberInjector, apiProvider);
  }
}
