/*
 * Encodes a byte array to Base64 bytes through android.util.Base64.
 */
package com.wellebex.armo.sdk.utils;

import android.util.Base64;

/**
 * 编码工具
 */
public class HsEncrypt {
    /** Base64 编码（不换行） */
    public static byte[] base64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
