/*
 * Fills the injectable fields of an OCRIDCardActivity: the BaseActivity injector runs first, then
 * the presenter field is set from presenterProvider.
 */
package com.oblanor.investment.webapp.ui.idcard;

import com.oblanor.investment.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRIDCardActivity_MembersInjector implements MembersInjector<OCRIDCardActivity> {
    private final MembersInjector<BaseActivity> membersInjector;
    private final Provider<IDCardPresenter> presenterProvider;

    public OCRIDCardActivity_MembersInjector(MembersInjector<BaseActivity> membersInjector, Provider<IDCardPresenter> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OCRIDCardActivity instance) {
        // A null target fails at once with a NullPointerException carrying this message, before
        // either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the subclass field, so the presenter is assigned
        // last.
        membersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static MembersInjector<OCRIDCardActivity> create(MembersInjector<BaseActivity> membersInjector, Provider<IDCardPresenter> presenterProvider) {
        return new OCRIDCardActivity_MembersInjector(membersInjector, presenterProvider);
    }

}
