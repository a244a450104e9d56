/*
 * Builds a FeedbackPresenter for dependency injection. Each get() call takes a fresh ApiClient
 * from the provider, passes it to the constructor, and then injects the new instance's members.
 * Nothing is cached, so every call returns a separate presenter.
 */
package com.oblanor.investment.ui.me.feedback;

import com.oblanor.investment.api.ApiClient;

public final class FeedbackPresenterFactory implements dagger.internal.Factory<FeedbackPresenter> {
  private final dagger.MembersInjector<FeedbackPresenter> membersInjector;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public FeedbackPresenterFactory(
      dagger.MembersInjector<FeedbackPresenter> membersInjector, javax.inject.Provider<ApiClient> apiProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return newInstance();
  }

  public static dagger.internal.Factory<FeedbackPresenter> create(
      dagger.MembersInjector<FeedbackPresenter> membersInjector, javax.inject.Provider<ApiClient> apiProvider) {
    return new FeedbackPresenterFactory(membersInjector, apiProvider);
  }

  public FeedbackPresenter newInstance() {
    FeedbackPresenter instance = new FeedbackPresenter(apiProvider.get());
    // Member injection happens only after construction, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
