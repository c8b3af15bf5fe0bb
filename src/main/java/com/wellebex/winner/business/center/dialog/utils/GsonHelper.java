/*
 * Lazily created singleton that wraps one shared Gson for JSON conversion; the Gson is created in
 * getInstance, so callers reach the conversions through it.
 */
package com.wellebex.winner.business.center.dialog.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper {

    private static GsonHelper gsonHelper;
    private static Gson gson;

    public static GsonHelper getInstance() {
        if (gsonHelper == null) {
            gsonHelper = new GsonHelper();
        }

        if (gson == null) {
            gson = new Gson();
        }

        return gsonHelper;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T toObject(byte[] bytes, Class<T> classOfT) {
        // The bytes are decoded with the platform default charset.
        return gson.fromJson(new String(bytes), classOfT);
    }

    public <T> List<T> toList(String json, Class<T> classOfT) {
        // Builds a List<T> type at runtime, since List<T>.class cannot express the element type.
        Type type = TypeToken.getParameterized(List.class, classOfT).getType();
        return gson.fromJson(json, type);
    }

}
