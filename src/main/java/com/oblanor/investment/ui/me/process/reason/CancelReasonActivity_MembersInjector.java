/*
 * Sets the injected fields of a CancelReasonActivity for Dagger. The fields declared on
 * BaseActivity are handed to the base injector, and the presenter field is filled from its
 * provider. create builds the injector from these two collaborators.
 */
package com.oblanor.investment.ui.me.process.reason;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CancelReasonActivity: BaseActivity members first, then presenter.
 */
public final class CancelReasonActivity_MembersInjector implements MembersInjector<CancelReasonActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<CancelReasonPresenter> presenterProvider;

  public CancelReasonActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<CancelReasonPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so a null argument is otherwise stored
    // without complaint.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CancelReasonActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The presenter is taken from presenterProvider.get() on every call, so whether two activities
    // share a presenter depends only on that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CancelReasonActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<CancelReasonPresenter> presenterProvider) {
    return new CancelReasonActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
