/*
 * Key-value storage that forwards each call to SettingUtil. It picks the typed setter or getter
 * from the runtime class of the value or default given. The Context arguments are accepted but not
 * used.
 */
package com.obrito.lib.core.uti;

import android.content.Context;

/**
 * 请使用SettingUtil中的方法
 */

@Deprecated
public class SPUtil {

    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString text,
     * so a Double 1.5 is saved as "1.5" and reads back only with a String default. A null object
     * reaches toString and throws NullPointerException.
     */
    public static void put(Context context, String key, Object object) {
        if (object instanceof String) {
            SettingUtil.setSpAsString(key, (String) object);
        } else if (object instanceof Integer) {
            SettingUtil.setSpAsInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            SettingUtil.setSpAsBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            SettingUtil.setSpAsFloat(key, (Float) object);
        } else if (object instanceof Long) {
            SettingUtil.setSpAsLong(key, (Long) object);
        } else {
            SettingUtil.setSpAsString(key, object.toString());
        }
    }

    public static Object get(Context context, String key, Object defaultObject) {

        // The class of the default chooses the typed read, so get(ctx, "n", 0) reads an int. A
        // null or unsupported default returns null.
        if (defaultObject instanceof String) {
            return SettingUtil.getSpAsString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return SettingUtil.getSpAsInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return SettingUtil.getSpAsBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return SettingUtil.getSpAsFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return SettingUtil.getSpAsLong(key, (Long) defaultObject);
        }
        return null;

    }

    public static String get(Context context, String key, String defaultObject) {
        // The cast to Object selects the general overload; without it the call would resolve to
        // this same method and recurse.
        return (String) get(context, key, (Object) defaultObject);
    }

    public static void remove(Context context, String key) {
        SettingUtil.removeByKey(key);
    }

}
