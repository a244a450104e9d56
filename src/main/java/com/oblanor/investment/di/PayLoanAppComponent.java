/*
 * Declares the application-level injection component built from AppModule and WebappModule.
 * Whoever holds it gets the Context and the PayLoanApi service, and PayLoanAppComponentImpl
 * supplies both through providers.
 */
package com.oblanor.investment.di;

import android.content.Context;

import com.oblanor.investment.di.module.AppModule;
import com.oblanor.investment.di.module.WebappModule;
import com.oblanor.investment.webapp.api.PayLoanApi;

import dagger.Component;

/**
 * Parent of WebLoanComponent; getApiService is the only binding that component reads from here.
 */
@Component(
        modules =
                {
                        AppModule.class,
                        WebappModule.class
                }
)
public interface PayLoanAppComponent {
    Context getContext();

    PayLoanApi getApiService();
}
