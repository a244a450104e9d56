/*
 * Supplies ItemPresenter instances to the injection graph. Each get asks the ApiClient provider,
 * calls the constructor, then runs member injection on the new object.
 */
package com.oblanor.investment.ui.me.help.item;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ItemPresenter in two steps: constructor injection with the ApiClient, then member
 * injection.
 */
public final class ItemPresenter_Factory implements Factory<ItemPresenter> {
  private final MembersInjector<ItemPresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public ItemPresenter_Factory(
      MembersInjector<ItemPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    // The assert only runs with assertions enabled. Otherwise a null injector or provider is
    // stored, and it fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ItemPresenter get() {
    // Every get builds a new presenter. Nothing is cached here.
    ItemPresenter instance = new ItemPresenter(apiServiceProvider.get());
    // Member injection runs after construction, so the caller gets a presenter with its injected
    // members already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<ItemPresenter> create(
      MembersInjector<ItemPresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new ItemPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
