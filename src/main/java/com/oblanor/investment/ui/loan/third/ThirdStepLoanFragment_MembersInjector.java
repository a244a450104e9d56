/*
 * Fills the injected fields of ThirdStepLoanFragment: the BaseFragment injector runs first for
 * inherited fields, then the presenter field is set from its provider.
 */
package com.oblanor.investment.ui.loan.third;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdStepLoanFragment_MembersInjector implements MembersInjector<ThirdStepLoanFragment> {
    private final MembersInjector<com.oblanor.investment.base.BaseFragment> baseMembersInjector;
    private final Provider<LoanThirdPresenter> presenterProvider;

    public ThirdStepLoanFragment_MembersInjector(MembersInjector<com.oblanor.investment.base.BaseFragment> baseMembersInjector, Provider<LoanThirdPresenter> presenterProvider) {
        // Java asserts, active only when assertions are enabled.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ThirdStepLoanFragment instance) {
        // Fails with a message before any injector runs, instead of failing partway through.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are injected before this class's own field.
        baseMembersInjector.injectMembers(instance);
        // Each injection asks the provider for a presenter; whether that presenter is new or
        // shared depends on the provider.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Builds the injector from its two dependencies; nothing is injected until injectMembers is
     * called.
     */
    public static MembersInjector<ThirdStepLoanFragment> create(
            MembersInjector<com.oblanor.investment.base.BaseFragment> baseMembersInjector, Provider<LoanThirdPresenter> presenterProvider) {
        return new ThirdStepLoanFragment_MembersInjector(baseMembersInjector, presenterProvider);
    }
}
