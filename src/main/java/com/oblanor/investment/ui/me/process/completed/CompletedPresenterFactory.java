/*
 * Dagger factory that builds a new CompletedPresenter on each get. It passes the ApiClient from
 * its provider to the constructor, then runs the members injector on the result.
 */
package com.oblanor.investment.ui.me.process.completed;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompletedPresenterFactory implements Factory<CompletedPresenter> {
    private final MembersInjector<CompletedPresenter> membersInjector;
    private final Provider<ApiClient> apiServiceProvider;

    public CompletedPresenterFactory(MembersInjector<CompletedPresenter> membersInjector, Provider<ApiClient> apiServiceProvider) {
        // Checked only when Java assertions are enabled at run time.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public CompletedPresenter get() {
        // Each call returns a new instance, since nothing is cached here.
        return newPresenter();
    }

    public CompletedPresenter newPresenter() {
        CompletedPresenter instance = new CompletedPresenter(apiServiceProvider.get());
        // Members injection runs after construction, so the constructor cannot rely on injected
        // fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CompletedPresenter> create(MembersInjector<CompletedPresenter> membersInjector,
                                                     Provider<ApiClient> apiServiceProvider) {
        return new CompletedPresenterFactory(membersInjector, apiServiceProvider);
    }
}
