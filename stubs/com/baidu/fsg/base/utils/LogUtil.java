/*
 * Stand-in for the Baidu RIM SDK's LogUtil (not served by any registry): written from the in-tree
 * com.baidu.fsg.ocr sources.
 */
package com.baidu.fsg.base.utils;

import android.util.Log;

public class LogUtil {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
