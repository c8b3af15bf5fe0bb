package com.wellebex.hybrid.utils;

import org.json.JSONObject;

/**
 * Lenient reads from script arguments.
 */
public class JsonUtils {

    /** The string under key, or the fallback when it is missing or null. */
    public static String getStr(JSONObject json, String key, String fallback) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return fallback;
        }
        return json.optString(key, fallback);
    }
}
