package com.obrito.lib.core.uti;

import android.text.TextUtils;

/**
 * Lenient conversions of text values.
 */
public class ConvertUtil {

    /**
     * Null, empty or non-numeric text gives 0; surrounding spaces are ignored.
     */
    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * Null, empty or non-numeric text gives defaultValue.
     */
    public static int toInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            CoreLogUtil.e(e);
            return defaultValue;
        }
    }
}
