/*
 * Dagger Factory that wraps one AppModule. Each get() goes through provideContext, which asks the
 * module for its Context and throws NullPointerException rather than handing null to dependants.
 */
package com.oblanor.investment.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideContextFactory implements Factory {
    private final AppModule module;

    @Override
    public Object get() {
        return provideContext();
    }

    public AppModule_ProvideContextFactory(AppModule module){
        assert  module !=null;
        this.module = module;
    }

    public Context provideContext() {
        Context context = module.provideContext();
        // Null can only come from an AppModule that was built with a null Context.
        if (context == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    public static Factory<Context> create(AppModule module){
        return new AppModule_ProvideContextFactory(module);
    }
}
