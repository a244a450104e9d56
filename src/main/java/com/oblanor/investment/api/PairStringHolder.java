package com.oblanor.investment.api;

/**
 * Both values start null until set. Only setFirstValue is synchronized.
 */
public class PairStringHolder {
    private static String firstValue;
    private static String secondValue;

    public static synchronized void setFirstValue(String v) {
        firstValue = v;
    }

    public static String getFirstValue() {
        return firstValue;
    }

    public static String getSecondValue() {
        return secondValue;
    }

    public static void setSecondValue(String secondValue) {
        PairStringHolder.secondValue = secondValue;
    }
}
