/*
 * Builds InPasswordPresenter instances: each get call constructs a new presenter with the api from
 * serviceProvider, then runs membersInjector on it. It can construct the presenter because the
 * constructor is package-private and this class is in the same package.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InPasswordPresenter_Factory implements Factory<InPasswordPresenter> {
    private final MembersInjector<InPasswordPresenter> membersInjector;
    private final Provider<PayLoanApi> serviceProvider;

    public InPasswordPresenter_Factory(
            MembersInjector<InPasswordPresenter> membersInjector,
            Provider<PayLoanApi> serviceProvider) {
        // These asserts only check when Java assertions are enabled; otherwise a null argument
        // fails later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public InPasswordPresenter get() {
        InPasswordPresenter instance = new InPasswordPresenter(serviceProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static Factory<InPasswordPresenter> create(
            MembersInjector<InPasswordPresenter> membersInjector,
            Provider<PayLoanApi> serviceProvider) {
        return new InPasswordPresenter_Factory(membersInjector, serviceProvider);
    }

}
