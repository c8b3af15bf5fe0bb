/*
 * Wraps one private preferences file as a lazily created, process-wide singleton. put picks the
 * typed setter from the value's runtime type, and each get overload reads back by the type of its
 * default.
 */
package com.bridelia.lib.kh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelia.lib.kh.commen.KhConfigManager;

/**
 * 开户缓存（SharedPreferences）
 */
public class SpUtils {
    private static final String FILE_NAME = "bridelia_kh";
    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            // KhConfigManager.mApplication must be set before the first getInstance call; the
            // instance then keeps that context for the life of the process.
            instance = new SpUtils(KhConfigManager.mApplication);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Anything not Integer, Boolean or Long, such as a Float, is stored as its toString()
            // and must be read with get(String, String). A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * Reading a key with an overload that does not match its stored type throws
     * ClassCastException.
     */
    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
