package com.oblanor.investment.webapp.ui;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory has no caching, so every get() builds a new presenter.
 */
public final class WebAppPresenterFactory implements Factory<WebAppPresenter> {
    private final MembersInjector<WebAppPresenter> membersInjector;
    private final Provider<PayLoanApi> repositoryProvider;

    public WebAppPresenterFactory(
            MembersInjector<WebAppPresenter> membersInjector, Provider<PayLoanApi> repositoryProvider) {
        // These asserts only run when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WebAppPresenter get() {
        // Constructor injection happens first, then member injection on the finished instance.
        WebAppPresenter instance = new WebAppPresenter(repositoryProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<WebAppPresenter> create(
            MembersInjector<WebAppPresenter> membersInjector, Provider<PayLoanApi> repositoryProvider) {
        return new WebAppPresenterFactory(membersInjector, repositoryProvider);
    }
}
