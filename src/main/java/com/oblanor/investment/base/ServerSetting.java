/*
 * Chooses each API base URL, from a JVM system property when it is set.
 */
package com.oblanor.investment.base;

import okhttp3.HttpUrl;

/**
 * The server setting. The system property "app.server" (for example http://127.0.0.1:8080)
 * points both APIs at that server, keeping each base URL's path; without it the coded base URLs
 * stand.
 */
public class ServerSetting {

    public static final String PROPERTY = "app.server";

    public static String baseUrl(String codedUrl) {
        String server = System.getProperty(PROPERTY, "");
        if (server.isEmpty()) {
            return codedUrl;
        }
        return server.replaceAll("/+$", "") + HttpUrl.get(codedUrl).encodedPath();
    }
}
