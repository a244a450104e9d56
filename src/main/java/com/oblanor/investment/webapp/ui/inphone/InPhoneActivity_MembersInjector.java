/*
 * Fills an InPhoneActivity's injected fields: first the base-class members through the parent
 * injector, then the presenter from its provider. The constructor's null checks are assertions, so
 * they only take effect when assertions are enabled.
 */
package com.oblanor.investment.webapp.ui.inphone;

import com.oblanor.investment.base.BasePayLoanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InPhoneActivity_MembersInjector implements MembersInjector<InPhoneActivity> {

    private final MembersInjector<BasePayLoanActivity> parentMembersInjector;

    private final Provider<InPhonePresenter> presenterProvider;

    public InPhoneActivity_MembersInjector(
            MembersInjector<BasePayLoanActivity> parentMembersInjector,
            Provider<InPhonePresenter> presenterProvider) {
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(InPhoneActivity instance) {
        if (instance == null) {
            // A null activity fails at once with a clear message instead of at the first field
            // write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentMembersInjector.injectMembers(instance);
        // The provider is asked again on each call, so whether activities share a presenter
        // depends on how that provider was built.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<InPhoneActivity> create(
            MembersInjector<BasePayLoanActivity> parentMembersInjector,
            Provider<InPhonePresenter> presenterProvider) {
        return new InPhoneActivity_MembersInjector(parentMembersInjector, presenterProvider);
    }
}
