/*
 * Wraps SharedPreferences with a put and a get that dispatch on runtime type. Integer, Boolean,
 * Long and Float use their typed calls, and anything else is stored as text. Writes use apply, so
 * they reach memory at once and the disk in the background.
 */
package com.oblanor.investment.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access; the last argument names the file. The type of the default value (or
 * of the value put) chooses the getter (or the setter).
 */
public class SPUtils {

    public static void put(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text and is read back
            // with a String default. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A key stored under one type and read with a default of another makes SharedPreferences
        // throw ClassCastException, so put and get must agree on each key's type.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * 清空文件
     */
    public static void clear(Context context, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
