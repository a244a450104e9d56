/*
 * Tracks created activities in an eagerly built, process-wide singleton. After init registers it
 * with the application, each created activity is pushed and each destroyed one removed, so the
 * stack holds the live activities with the newest on top.
 */
package com.oblanor.investment.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the stack of the app's live activities, from their lifecycle callbacks. Not
 * android.app.ActivityManager.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Call this once with the application; every extra call registers the callbacks again, and
     * each activity would then be pushed more than once.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by identity from anywhere in the stack, not only the top, because activities can
        // be destroyed out of order.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
