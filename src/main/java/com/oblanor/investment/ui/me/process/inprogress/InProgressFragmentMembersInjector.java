/*
 * Fills the injected fields of an InProgressFragment that already exists. The members declared by
 * BaseFragment are set first, then presenter from its provider.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import com.oblanor.investment.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's presenter after the members declared by BaseFragment.
 */
public final class InProgressFragmentMembersInjector implements MembersInjector<InProgressFragment> {
    private final MembersInjector<BaseFragment> parentMembersInjector;
    private final Provider<InProgressPresenter> presenterProvider;

    public InProgressFragmentMembersInjector(MembersInjector<BaseFragment> parentMembersInjector, Provider<InProgressPresenter> presenterProvider) {
        // Checked only when assertions are enabled. Otherwise a null is stored, and it fails in
        // injectMembers.
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(InProgressFragment instance) {
        // A null fragment stops here, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's members come first, so the BaseFragment state is in place before presenter
        // is assigned.
        this.parentMembersInjector.injectMembers(instance);
        // The provider is asked on every injection, so this fragment gets whatever presenter that
        // binding returns.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static entry point that wraps the two dependencies in a new injector.
     */
    public static MembersInjector<InProgressFragment> create(MembersInjector<BaseFragment> parentMembersInjector, Provider<InProgressPresenter> presenterProvider) {
        return new InProgressFragmentMembersInjector(parentMembersInjector, presenterProvider);
    }
}
