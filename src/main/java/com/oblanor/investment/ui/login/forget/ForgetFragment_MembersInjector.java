/*
 * Fills ForgetFragment's injected members. injectMembers first runs the BaseFragment injector,
 * then sets presenter to whatever the provider returns on that call. A null instance throws
 * NullPointerException.
 */
package com.oblanor.investment.ui.login.forget;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetFragment_MembersInjector implements MembersInjector<ForgetFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<ForgetPresenter> presenterProvider;

  public ForgetFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector, Provider<ForgetPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null injector fails
    // later, inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgetFragment> create(MembersInjector<BaseFragment> baseMembersInjector, Provider<ForgetPresenter> presenterProvider) {
    return new ForgetFragment_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
