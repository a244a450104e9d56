/*
 * Fills MessageActivity's injected fields: the BaseActivity injector runs first for inherited
 * fields, then presenter receives whatever presenterProvider returns. create just wraps the
 * constructor, whose asserts reject null delegates only when Java assertions are enabled.
 */
package com.oblanor.investment.ui.me.message;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivityMembersInjector implements MembersInjector<MessageActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<MessagePresenter> presenterProvider;

  public MessageActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<MessagePresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // A null activity fails at once with NullPointerException, before either delegate runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each injection calls the provider again, so sharing depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MessageActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<MessagePresenter> presenterProvider) {
    return new MessageActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
