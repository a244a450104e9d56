/*
 * Dagger factory that builds SetPasswordPresenter instances. Each get call goes through
 * newPresenter, which creates a new presenter with a PayLoanApi from the provider and then runs
 * the members injector on it. No instance is cached, so repeated calls return different
 * presenters. The asserts only run when the JVM has assertions enabled.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasswordPresenterFactory implements
        Factory<SetPasswordPresenter> {
    private final MembersInjector<SetPasswordPresenter>
            membersInjector;

    private final Provider<PayLoanApi>
            payLoanApiProvider;

    public SetPasswordPresenterFactory(
            MembersInjector<SetPasswordPresenter>
                    membersInjector,
            Provider<PayLoanApi>
                    payLoanApiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert payLoanApiProvider != null;
        this.payLoanApiProvider = payLoanApiProvider;
    }

    @Override
    public SetPasswordPresenter get() {
        return newPresenter();
    }

    public SetPasswordPresenter newPresenter() {
        // Constructor injection comes first, and member injection then runs on the finished
        // object.
        SetPasswordPresenter presenter =
                new SetPasswordPresenter(payLoanApiProvider.get());
        membersInjector
                .injectMembers(presenter);
        return presenter;
    }

    public static Factory<SetPasswordPresenter> create(
            MembersInjector<SetPasswordPresenter>
                    membersInjector,
            Provider<PayLoanApi>
                    payLoanApiProvider) {
        return new SetPasswordPresenterFactory(
                membersInjector, payLoanApiProvider);
    }
}
