/*
 * Shows short toasts through the context kept by AppUtils, so AppUtils.init must have run first.
 */
package com.oblanor.investment.utils;

import android.widget.Toast;

/**
 * Short toasts on the application context. showSingleToast replaces the toast still showing.
 */
public class ToastUtils {

    private static Toast singleToast;

    public static void showToast(String msg) {
        Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleToast(String msg) {
        // Cancelling the last toast before showing the next means quick repeated calls leave only
        // the newest text visible.
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }
}
