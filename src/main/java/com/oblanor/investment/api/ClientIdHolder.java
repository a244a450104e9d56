/*
 * Holds one client id string for the whole process through static get and set calls, with no
 * synchronization.
 */
package com.oblanor.investment.api;

/**
 * 全局的字符串存储类
 */
public class ClientIdHolder {

    /**
     * This is process-wide and starts as "" rather than null. setValue may still store null.
     */
    private static String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String v) {
        value = v;
    }
}
