/*
 * Keeps the access and refresh tokens in static fields, so any code in the process reads the
 * latest values set.
 */
package com.oblanor.investment.api;

/**
 * Both values start null until set. Only setAccessToken is synchronized.
 */
public class TokenHolder {
    private static String accessToken;
    private static String refreshToken;

    public static synchronized void setAccessToken(String v) {
        accessToken = v;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    /**
     * The parameter shadows the field, hence the class-qualified assignment.
     */
    public static void setRefreshToken(String refreshToken) {
        TokenHolder.refreshToken = refreshToken;
    }
}
