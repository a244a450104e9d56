/*
 * Builds SharePresenter instances. Each get call takes an ApiClient from apiProvider, constructs
 * the presenter with it and then runs the members injector on it, so every call returns a new
 * presenter. create is a static shortcut for the constructor, and the constructor asserts take
 * effect only when Java assertions are enabled.
 */
package com.oblanor.investment.ui.fragment.me;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenterFactory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;
  private final Provider<ApiClient> apiProvider;

  public SharePresenterFactory(
      MembersInjector<SharePresenter> membersInjector,
      Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SharePresenter get() {
    return createPresenter();
  }

  public SharePresenter createPresenter() {
    SharePresenter instance =
        new SharePresenter(
            apiProvider.get());
    // Members are injected after construction, so the presenter's constructor cannot rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> membersInjector,
      Provider<ApiClient> apiProvider) {
      return new SharePresenterFactory(membersInjector, apiProvider);
  }
}
