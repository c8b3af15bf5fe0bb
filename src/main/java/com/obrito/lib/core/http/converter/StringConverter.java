/*
 * Converts a value to a String: strings pass through unchanged, and any other object is serialized
 * to JSON.
 */
package com.obrito.lib.core.http.converter;

import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.JsonUtil;

public class StringConverter implements Converter<Object, String> {
    @Override
    public String convert(Object value) {
        return value instanceof String ?
                (String) value :
                objectToJson(value);
    }

    public static String objectToJson(Object obj) {
        // Stays empty when obj is null or when JSON serialization throws; the exception is only
        // logged.
        String result = "";
        try {
            result = obj == null ? "" : JsonUtil.objectToJson(obj);
        } catch (Exception e) {
            CoreLogUtil.e(e);
        }
        return result;
    }
}
