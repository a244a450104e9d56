package com.oblanor.investment.webapp.ui;

import com.oblanor.investment.base.BasePayLoanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's members first, then the web-loan presenter.
 */
public final class WebLoanCommonActivityMembersInjector implements
        MembersInjector<WebLoanCommonActivity> {
    private final MembersInjector<BasePayLoanActivity> parentMembersInjector;
    private final Provider<WebAppPresenter> presenterProvider;

    public WebLoanCommonActivityMembersInjector(
            MembersInjector<BasePayLoanActivity> parentMembersInjector,
            Provider<WebAppPresenter> presenterProvider) {
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WebLoanCommonActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentMembersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<WebLoanCommonActivity> create(
            MembersInjector<BasePayLoanActivity> parentMembersInjector,
            Provider<WebAppPresenter> presenterProvider) {
        return new WebLoanCommonActivityMembersInjector(parentMembersInjector, presenterProvider);
    }
}
