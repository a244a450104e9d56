/*
 * Creates MessagePresenter instances for Dagger. get passes an ApiClient from its provider to the
 * constructor, then runs the members injector on the new object, so constructor injection precedes
 * member injection. No instance is cached, so each get call returns a new presenter. create only
 * wraps the constructor.
 */
package com.oblanor.investment.ui.me.message;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;
  private final Provider<ApiClient> apiServiceProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    // These asserts check only when Java assertions are enabled; otherwise null delegates fail
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessagePresenter get() {
    MessagePresenter instance = new MessagePresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<ApiClient> apiServiceProvider) {
    return new MessagePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
