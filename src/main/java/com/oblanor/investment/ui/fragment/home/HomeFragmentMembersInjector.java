/*
 * Injects a HomeFragment's dependencies: the superclass injector fills the BaseFragment members
 * first, then the presenter field receives whatever the provider returns. A null fragment is
 * rejected with NullPointerException.
 */
package com.oblanor.investment.ui.fragment.home;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseFragment> superInjector;
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragmentMembersInjector(
      MembersInjector<BaseFragment> superInjector,
      Provider<HomePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument fails later,
    // at injection time.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // get is called on each injection, so whether fragments share a presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseFragment> superInjector,
      Provider<HomePresenter> presenterProvider) {
    return new HomeFragmentMembersInjector(superInjector, presenterProvider);
  }
}
