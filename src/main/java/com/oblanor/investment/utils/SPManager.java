/*
 * Routes reads and writes through SPUtils into named preference files. The per-user file names are
 * prefixed with the userId stored in "msg". Each per-user call reads that userId again, so once it
 * changes, later calls reach the new user's files.
 */
package com.oblanor.investment.utils;

import android.content.Context;

/**
 * The app's preference files: "msg" (userId, mobile, device), the per-user files userId + "msg"
 * (tokens and verification state), userId + "user" (name, ID card, pending task ids) and
 * userId + "order" (the loan form's last choices), and "webapp" (the web-loan session).
 */
public class SPManager {

    private final Context context;

    public SPManager(Context context) {
        this.context = context;
    }

    /**
     * The type of defaultValue decides which typed getter reads the key, and callers cast the
     * Object result back to that type.
     */
    public Object get(String key, Object defaultValue, String fileName) {
        return SPUtils.get(context, key, defaultValue, fileName);
    }

    public void put(String key, Object value, String fileName) {
        SPUtils.put(context, key, value, fileName);
    }

    public Object getUserId(String key, Object defaultValue) {
        return get(key, defaultValue, "msg");
    }

    private String userId() {
        // The cast assumes userId was stored as a String; a missing key gives "".
        return (String) get("userId", "", "msg");
    }

    public void putUidMsgData(String key, Object value) {
        put(key, value, userId() + "msg");
    }

    public Object getUidMsgData(String key, Object defaultValue) {
        return get(key, defaultValue, userId() + "msg");
    }

    public void putUserData(String key, Object value) {
        put(key, value, userId() + "user");
    }

    public Object getUserData(String key, Object defaultValue) {
        return get(key, defaultValue, userId() + "user");
    }

    public void putUidOrderData(String key, Object value) {
        put(key, value, userId() + "order");
    }

    public Object getUidOrderData(String key, Object defaultValue) {
        return get(key, defaultValue, userId() + "order");
    }

    public void putHideState(String key, int value) {
        put(key, value, "msg");
    }

    public Object getHideState(String key, int defaultValue) {
        return get(key, defaultValue, "msg");
    }

    public Object getWebAppMobile(String key, Object defaultValue) {
        return get(key, defaultValue, "webapp");
    }

    public void putPayLoanAccessToken(String key, String value) {
        // Both token putters write to "webapp" under the caller's key. getPayLoanAccessToken reads
        // the fixed key accessToken, so the access token is found only if it was put under that
        // key.
        put(key, value, "webapp");
    }

    public void putPayLoanRefreshToken(String key, String value) {
        put(key, value, "webapp");
    }

    public Object getPayLoanAccessToken(Object defaultValue) {
        return get("accessToken", defaultValue, "webapp");
    }
}
