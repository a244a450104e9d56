/*
 * Dagger members injector for FeedbackActivity. After the BaseActivity injector runs, it assigns a
 * FeedbackPresenter from the provider to the activity's presenter field.
 */
package com.oblanor.investment.ui.me.feedback;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<FeedbackPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null instance is rejected with an explicit exception before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The provider is called once per injection; whether it returns a shared presenter depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FeedbackActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
