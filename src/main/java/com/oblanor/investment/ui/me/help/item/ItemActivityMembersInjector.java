/*
 * Fills the injected fields of an ItemActivity that already exists. create builds the injector
 * once, and injectMembers then runs for each activity instance.
 */
package com.oblanor.investment.ui.me.help.item;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ItemActivity's injected fields: the BaseActivity members first, then the presenter.
 */
public final class ItemActivityMembersInjector implements MembersInjector<ItemActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<ItemPresenter> presenterProvider;

  public ItemActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<ItemPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled. Without them, a null argument is stored
    // and fails later, inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ItemActivity instance) {
    // A null activity stops here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are set before the presenter, so both layers are filled once this
    // returns.
    baseMembersInjector.injectMembers(instance);
    // Each injection asks the provider again, so the activity gets whatever that provider returns
    // at this moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ItemActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<ItemPresenter> presenterProvider) {
    return new ItemActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
