/*
 * Wraps one shared Gson instance to turn objects into JSON text and back. Null, empty or
 * unparsable input gives "" or null instead of an exception, and any exception is logged first.
 */
package com.obrito.lib.core.uti;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtil {

    /**
     * This field is public and mutable, so a caller can replace the instance that both methods
     * use.
     */
    public static Gson mGson = new Gson();

    public static String objectToJson(Object object) {
        try {
            if (object == null) {
                return "";
            }
            return mGson.toJson(object);
        } catch (Exception e) {
            CoreLogUtil.e(e);
        }
        return "";
    }

    public static <T> T jsonToObject(String str, Class<T> clazz) {
        T t = null;
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // Parse failures and type mismatches go to the catch block and leave t as null.
            t = mGson.fromJson(str, clazz);
        } catch (Exception e) {
            CoreLogUtil.e(e);
        }
        return t;
    }
}
