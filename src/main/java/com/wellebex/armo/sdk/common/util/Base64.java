/*
 * Returns standard Base64 text without line breaks through Android's encoder, or null for null
 * input.
 */
package com.wellebex.armo.sdk.common.util;

/**
 * Base64 编码
 */
public class Base64 {
    public static String encodeBase64String(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
