/*
 * Keeps one static application Context. init must run first, because getAppContext returns null
 * until it has.
 */
package com.oblanor.investment.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the code that has no context of its own.
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
