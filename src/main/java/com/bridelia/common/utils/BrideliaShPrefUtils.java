/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. put picks the typed
 * setter from the value's runtime class and saves with apply. The get overloads read back by the
 * type of their default value.
 */
package com.bridelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class BrideliaShPrefUtils {
    private static final String FILE_NAME = "bridelia_deal_lib";
    private static BrideliaShPrefUtils instance;
    private final SharedPreferences sp;

    private BrideliaShPrefUtils(Context context) {
        // Holds only the application context, so the singleton does not keep the first caller's
        // activity alive.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BrideliaShPrefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BrideliaShPrefUtils(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as their toString text and must be read with
            // the String getter; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, and the new value is visible to get at once.
        editor.apply();
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        // Reading a key with a getter of a different type from the one it was stored with throws
        // ClassCastException.
        return sp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }
}
