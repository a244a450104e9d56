/*
 * Dagger module that keeps the Context given to its constructor and provides that same instance on
 * request.
 */
package com.oblanor.investment.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext(){
        return context;
    }
}
