/*
 * Root component combining AppModule and NetworkModule; its provision methods are the only
 * bindings dependent components can see.
 */
package com.oblanor.investment.di;

import android.content.Context;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.di.module.AppModule;
import com.oblanor.investment.di.module.NetworkModule;

import dagger.Component;

/**
 * 全局注入组件
 */
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    // Supplies the Context held by AppModule.
    Context getContext();

    //network
    ApiClient getApiService();

}
