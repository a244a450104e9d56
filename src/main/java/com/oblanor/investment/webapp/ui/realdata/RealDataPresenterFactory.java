/*
 * Builds RealDataPresenter instances for the injection graph. Each get call makes a new presenter
 * from the PayLoanApi the provider currently supplies, then lets the members injector fill any
 * injected fields. create is a static shortcut for the constructor.
 */
package com.oblanor.investment.webapp.ui.realdata;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealDataPresenterFactory implements Factory<RealDataPresenter> {
  private final MembersInjector<RealDataPresenter> membersInjector;
  private final Provider<PayLoanApi> dataManagerProvider;

  public RealDataPresenterFactory(MembersInjector<RealDataPresenter> membersInjector, Provider<PayLoanApi> dataManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RealDataPresenter get() {
    return newPresenter();
  }

  public static Factory<RealDataPresenter> create(
        MembersInjector<RealDataPresenter> membersInjector, Provider<PayLoanApi> dataManagerProvider) {
      return new RealDataPresenterFactory(membersInjector, dataManagerProvider) ;
    }


  public RealDataPresenter newPresenter() {
    RealDataPresenter instance = new RealDataPresenter(dataManagerProvider.get());
    // Members are injected after construction, so fields set this way are not yet available inside
    // the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
