package com.oblanor.investment.webapp.ui.forgetpwd;

import com.oblanor.investment.base.BasePayLoanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into ForgetPwdActivity after the base class members.
 */
public final class ForgetPwdActivityMembersInjector
        implements MembersInjector<ForgetPwdActivity> {
    private final MembersInjector<BasePayLoanActivity> parentInjector;
    private final Provider<ForgetPwdPresenter>
            presenterProvider;

    public ForgetPwdActivityMembersInjector(
            MembersInjector<BasePayLoanActivity> parentInjector,
            Provider<ForgetPwdPresenter>
                    presenterProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ForgetPwdActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent is injected first, so base-class fields are set before the presenter is.
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ForgetPwdActivity>
    create(
            MembersInjector<BasePayLoanActivity> parentInjector,
            Provider<ForgetPwdPresenter> presenterProvider) {
        return new ForgetPwdActivityMembersInjector(parentInjector, presenterProvider);
    }
}
