/*
 * Stand-in for the Baidu RIM SDK's JsonUtils (not served by any registry): written from the
 * app's OCR screen, which parses the recognition result with it.
 */
package com.baidu.fsg.base.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Maps the JSON text onto the class's fields by name; malformed text throws.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
