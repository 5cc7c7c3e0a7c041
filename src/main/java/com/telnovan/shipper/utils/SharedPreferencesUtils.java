package com.telnovan.shipper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file: booleans, and anything else
 * as its text. The type of a value is the type of the default given when it is read.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "shipper";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defaultValue) {
        SharedPreferences sp = getSp(context);
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static void saveObject(Context context, String key, String json) {
        getSp(context).edit().putString(key, json).apply();
    }

    public static Object readObject(Context context, String key) {
        return getSp(context).getString(key, null);
    }
}
