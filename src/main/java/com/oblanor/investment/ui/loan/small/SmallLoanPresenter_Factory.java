/*
 * Builds SmallLoanPresenter instances for Dagger. get creates a presenter from the ApiClient
 * provider and then runs the members injector on it, so each call returns a new, fully injected
 * object.
 */
package com.oblanor.investment.ui.loan.small;

import com.oblanor.investment.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmallLoanPresenter_Factory implements Factory<SmallLoanPresenter> {
    private final MembersInjector<SmallLoanPresenter> membersInjector;
    private final Provider<ApiClient> apiProvider;

    /**
     * These null checks are Java asserts and run only when assertions are enabled.
     */
    public SmallLoanPresenter_Factory(MembersInjector<SmallLoanPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public SmallLoanPresenter get() {
        // Construction comes first so the injector works on a complete object.
        SmallLoanPresenter instance = new SmallLoanPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Only wraps the two dependencies; nothing is resolved until get is called.
     */
    public static Factory<SmallLoanPresenter> create(MembersInjector<SmallLoanPresenter> membersInjector, Provider<ApiClient> apiProvider) {
        return new SmallLoanPresenter_Factory(membersInjector, apiProvider);
    }
}
