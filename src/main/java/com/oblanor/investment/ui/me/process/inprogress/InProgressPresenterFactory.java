/*
 * Supplies InProgressPresenter instances to the injection graph. It asks its ApiClient provider,
 * constructs, then member-injects on every get.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get, with the ApiClient from the provider.
 */
public final class InProgressPresenterFactory implements Factory<InProgressPresenter> {
    private final MembersInjector<InProgressPresenter> membersInjector;
    private final Provider<ApiClient> apiServiceProvider;

    public InProgressPresenterFactory(MembersInjector<InProgressPresenter> membersInjector, Provider<ApiClient> apiServiceProvider) {
        // Checked only when assertions are enabled. Otherwise a null is stored, and it fails on
        // the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public InProgressPresenter get() {
        // The package-private constructor is reachable because the factory is in the same package.
        InProgressPresenter instance = new InProgressPresenter(apiServiceProvider.get());
        // Member injection runs after construction, before the presenter is returned.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that wraps the two dependencies in a new factory.
     */
    public static Factory<InProgressPresenter> create(MembersInjector<InProgressPresenter> membersInjector,
                                                      Provider<ApiClient> apiServiceProvider) {
        return new InProgressPresenterFactory(membersInjector, apiServiceProvider);
    }
}
