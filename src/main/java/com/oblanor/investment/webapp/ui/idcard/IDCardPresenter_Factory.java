/*
 * Builds IDCardPresenter instances: each get call constructs a new presenter with the api taken
 * from serviceProvider, then runs membersInjector on it before returning it.
 */
package com.oblanor.investment.webapp.ui.idcard;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IDCardPresenter_Factory implements Factory<IDCardPresenter> {
    private final MembersInjector<IDCardPresenter> membersInjector;
    private final Provider<PayLoanApi> serviceProvider;

    public IDCardPresenter_Factory(MembersInjector<IDCardPresenter> membersInjector, Provider<PayLoanApi> serviceProvider) {
        // These asserts only check when Java assertions are enabled; otherwise a null argument is
        // stored and fails later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public IDCardPresenter get() {
        IDCardPresenter instance = new IDCardPresenter(serviceProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static Factory<IDCardPresenter> create(MembersInjector<IDCardPresenter> membersInjector, Provider<PayLoanApi> serviceProvider) {
        return new IDCardPresenter_Factory(membersInjector, serviceProvider);
    }

}
