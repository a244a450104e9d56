/*
 * Performs field injection for RealDataActivity. injectMembers first runs the BaseActivity
 * injector on the instance, then sets presenter from the provider, calling get once per injection.
 * create is a static factory with the same two dependencies as the constructor. A null instance
 * throws NullPointerException, while the constructor's null checks are Java asserts that run only
 * when assertions are enabled.
 */
package com.oblanor.investment.webapp.ui.realdata;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RealDataActivity_MembersInjector
    implements MembersInjector<RealDataActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<RealDataPresenter> presenterProvider;

  public RealDataActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<RealDataPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RealDataActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RealDataActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<RealDataPresenter> presenterProvider) {
    return new RealDataActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
