/*
 * Fills InPasswordActivity's injectable fields: the BasePayLoanActivity injector runs first for
 * inherited members, then presenter is set from presenterProvider. That presenter field is what
 * the activity's null checks guard.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import com.oblanor.investment.base.BasePayLoanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InPasswordActivity_MembersInjector implements
        MembersInjector<InPasswordActivity> {
    private final MembersInjector<BasePayLoanActivity> membersInjector;
    private final Provider<InPasswordPresenter> presenterProvider;

    public InPasswordActivity_MembersInjector(
            MembersInjector<BasePayLoanActivity> membersInjector,
            Provider<InPasswordPresenter> presenterProvider) {
        // These asserts only check when Java assertions are enabled, so with them off a null
        // argument fails later in injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(InPasswordActivity instance) {
        // A null target throws before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<InPasswordActivity> create(
            MembersInjector<BasePayLoanActivity> membersInjector,
            Provider<InPasswordPresenter> presenterProvider) {
        // Static entry point that only wraps the constructor.
        return new InPasswordActivity_MembersInjector(membersInjector, presenterProvider);
    }

}
