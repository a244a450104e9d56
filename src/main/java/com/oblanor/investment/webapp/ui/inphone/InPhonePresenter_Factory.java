/*
 * Supplies InPhonePresenter instances for injection. Every get builds a fresh presenter with an
 * API from apiProvider and then runs the members injector on it, so this factory caches no
 * instance. The constructor's null checks are assertions and only take effect when assertions are
 * enabled.
 */
package com.oblanor.investment.webapp.ui.inphone;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InPhonePresenter_Factory implements Factory<InPhonePresenter> {

    private final MembersInjector<InPhonePresenter> membersInjector;

    private final Provider<PayLoanApi> apiProvider;

    public InPhonePresenter_Factory(
            MembersInjector<InPhonePresenter> membersInjector,
            Provider<PayLoanApi> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public InPhonePresenter get() {
        return createInstance();
    }

    public InPhonePresenter createInstance() {
        // Construction must come first because the members injector works on an instance that
        // already exists.
        InPhonePresenter instance = new InPhonePresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<InPhonePresenter> create(
            MembersInjector<InPhonePresenter> membersInjector,
            Provider<PayLoanApi> apiProvider) {
        return new InPhonePresenter_Factory(membersInjector, apiProvider);
    }
}
