/*
 * Dagger members injector for CompletedFragment. It runs the BaseFragment injector first, then
 * sets the presenter field from its provider. create builds one from those two parts.
 */
package com.oblanor.investment.ui.me.process.completed;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletedFragmentMembersInjector implements MembersInjector<CompletedFragment> {
    private final MembersInjector<BaseFragment> parentMembersInjector;
    private final Provider<CompletedPresenter> presenterProvider;

    public CompletedFragmentMembersInjector(MembersInjector<BaseFragment> parentMembersInjector, Provider<CompletedPresenter> presenterProvider) {
        // Checked only when Java assertions are enabled at run time.
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CompletedFragment instance) {
        // A null fragment fails at once with a message, before the parent injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent injection comes first, so BaseFragment's members are set before this class's own
        // field.
        this.parentMembersInjector.injectMembers(instance);
        // Each call asks the provider again, so whether fragments share a presenter depends on how
        // the provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<CompletedFragment> create(MembersInjector<BaseFragment> parentMembersInjector, Provider<CompletedPresenter> presenterProvider) {
        return new CompletedFragmentMembersInjector(parentMembersInjector, presenterProvider);
    }
}
