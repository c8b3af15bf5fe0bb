/*
 * Wraps the private bridelia_event preferences file in one shared instance, opened from
 * MainApplication's context on the first getInstance call. put chooses the typed setter from the
 * value's runtime class, and the two get overloads read strings and booleans.
 */
package com.bridelia.event.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelia.event.MainApplication;

/**
 * SharedPreferences 读写工具（使用 MainApplication 的上下文）
 */
public class ShPrefUtils {
    private static final String FILE_NAME = "bridelia_event";
    private static ShPrefUtils instance;
    private final SharedPreferences sp;

    private ShPrefUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ShPrefUtils getInstance() {
        if (instance == null) {
            instance = new ShPrefUtils(MainApplication.getInstance().getAppContext());
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Boolean, Integer and Long keep their type. Anything else, e.g. Float 1.5f, is stored as
        // the string "1.5". A null value passes null to putString, which removes the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public String get(String key, String defValue) {
        // Reading a key stored with another type throws ClassCastException, e.g. get("n", "")
        // after put("n", 3).
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
