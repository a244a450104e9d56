/*
 * Wraps one shared Gson instance for parsing and writing JSON. typeToMap returns a Map with String
 * keys and Gson's default value types.
 */
package com.oblanor.investment.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson shortcuts.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Converting each element with the Class token keeps the element type, which a raw List
        // could not carry. Non-array JSON makes getAsJsonArray throw, and an empty array gives an
        // empty list.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static Map typeToMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
