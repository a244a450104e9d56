/*
 * Fills a MeFragment's injectable members. The BaseFragment injector runs first, then presenter is
 * set from the provider, so each injection asks the provider for a presenter. A null instance
 * throws NullPointerException, and the constructor asserts take effect only when Java assertions
 * are enabled.
 */
package com.oblanor.investment.ui.fragment.me;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragmentMembersInjector implements MembersInjector<MeFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<SharePresenter> presenterProvider;

  public MeFragmentMembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<SharePresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MeFragment> create(MembersInjector<BaseFragment> baseInjector,
      Provider<SharePresenter> presenterProvider) {
      return new MeFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
