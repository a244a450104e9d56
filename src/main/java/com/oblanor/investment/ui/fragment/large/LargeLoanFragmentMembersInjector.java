/*
 * Fills a LargeLoanFragment's injected fields for Dagger. injectMembers rejects null with
 * NullPointerException, runs the BaseFragment injector first so inherited fields are set, then
 * assigns a presenter taken from the provider on each call. create only wraps the constructor.
 */
package com.oblanor.investment.ui.fragment.large;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LargeLoanFragmentMembersInjector implements MembersInjector<LargeLoanFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;

  private final Provider<LargePresenter> presenterProvider;

  public LargeLoanFragmentMembersInjector(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<LargePresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LargeLoanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      baseMembersInjector.injectMembers(instance);
      // Runs after the base injector, so the fragment's own field is the last one assigned.
      instance.presenter = presenterProvider.get();
    }
  }

  public static MembersInjector<LargeLoanFragment> create(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<LargePresenter> presenterProvider) {
    return new LargeLoanFragmentMembersInjector(
        baseMembersInjector, presenterProvider);
  }
}
