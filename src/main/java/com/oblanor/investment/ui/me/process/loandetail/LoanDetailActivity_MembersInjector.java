/*
 * Fills the injected fields of a LoanDetailActivity that already exists. create builds the
 * injector once, and injectMembers runs for each activity.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LoanDetailActivity: BaseActivity members first, then presenter.
 */
public final class LoanDetailActivity_MembersInjector implements MembersInjector<LoanDetailActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<LoanDetailPresenter> presenterProvider;

  public LoanDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<LoanDetailPresenter> presenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored, and it fails later in
    // injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoanDetailActivity instance) {
    // A null activity stops here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members are set before presenter, so BaseActivity's state exists first.
    baseMembersInjector.injectMembers(instance);
    // The provider is asked on every injection, so each activity gets what that binding returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoanDetailActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<LoanDetailPresenter> presenterProvider) {
    return new LoanDetailActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
