/*
 * Stand-in for hongyangAndroid's MPermissions (not served by any registry): written from the
 * app's callers and its hand-written *$$PermissionProxy classes.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and routes the outcome to the activity's PermissionProxy.
 */
public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    /**
     * Calls the grant method at once when every permission is already held. Otherwise shows the
     * rationale when the proxy wants one for this code and the system advises it, or asks the
     * system for the missing permissions; the answer comes back through
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        PermissionProxy<Activity> proxy = findPermissionProxy(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            proxy.grant(activity, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode)) {
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    proxy.rationale(activity, requestCode);
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(activity,
                missing.toArray(new String[missing.size()]), requestCode);
    }

    /**
     * Grant when every asked permission was granted, deny otherwise (an empty answer, as after a
     * cancelled request, is a denial).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionProxy<Activity> proxy = findPermissionProxy(activity);
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> findPermissionProxy(Object source) {
        String name = source.getClass().getName() + SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(name, true, source.getClass().getClassLoader());
            return (PermissionProxy<Activity>) proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no " + name + " for " + source.getClass().getName(), e);
        }
    }
}
