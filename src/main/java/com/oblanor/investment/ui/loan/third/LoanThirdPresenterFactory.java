/*
 * Builds LoanThirdPresenter instances for injection. Each get call takes an ApiClient from its
 * provider, runs the constructor with it, then applies member injection to the new object before
 * returning it, so every call yields a fresh presenter. create is a static shortcut for the
 * constructor.
 */
package com.oblanor.investment.ui.loan.third;

public final class LoanThirdPresenterFactory implements dagger.internal.Factory<LoanThirdPresenter> {
    private final javax.inject.Provider<com.oblanor.investment.api.ApiClient> apiProvider;
    private final dagger.MembersInjector<LoanThirdPresenter> membersInjector;

    public LoanThirdPresenterFactory(
            dagger.MembersInjector<LoanThirdPresenter> membersInjector,
            javax.inject.Provider<com.oblanor.investment.api.ApiClient> apiProvider) {
        // These asserts run only when Java assertions are enabled; otherwise null arguments are
        // stored and fail later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public LoanThirdPresenter get() {
        LoanThirdPresenter instance = new LoanThirdPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static dagger.internal.Factory<LoanThirdPresenter> create(
            dagger.MembersInjector<LoanThirdPresenter> membersInjector,
            javax.inject.Provider<com.oblanor.investment.api.ApiClient> apiProvider) {
        return new LoanThirdPresenterFactory(membersInjector, apiProvider);
    }
}
