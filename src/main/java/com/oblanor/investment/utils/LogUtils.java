/*
 * Thin wrappers over android.util.Log at the error, info and verbose levels. String.valueOf turns
 * a null message into the text "null" before it reaches Log.
 */
package com.oblanor.investment.utils;

import android.util.Log;

/**
 * Logcat output under the tag "borrow" unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "borrow";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
