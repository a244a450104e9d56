/*
 * Debounces taps app-wide: within 1000 ms of the last accepted call, calls return true without
 * resetting the timer.
 */
package com.oblanor.investment.utils;

public class ClickFilter {
    private static long lastClickTime;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
