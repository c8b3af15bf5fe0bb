/*
 * Converts strings to and from Base64 and URL-encoded form. Each method returns an empty string
 * for null or empty input. When a charset is reported as unsupported, the method logs through
 * CoreLogUtil and returns an empty string instead of throwing.
 */
package com.obrito.lib.core.uti;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class EncryptUtil {

    public static String toBase64(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            // The string's bytes come from the platform default charset, and with DEFAULT flags
            // the Base64 output includes line terminators.
            return Base64.encodeToString(s.getBytes(), android.util.Base64.DEFAULT);
        }
    }

    public static String fromBase64(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return "";
            } else {
                // The decoded bytes are read as UTF-8 text.
                return new String(Base64.decode(s.getBytes(), android.util.Base64.DEFAULT), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            CoreLogUtil.e(e);
        }

        return "";
    }

    public static String fromUrlDecode(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            } else {
                // A "+" in the input decodes to a space.
                return URLDecoder.decode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            CoreLogUtil.e(e);
        }

        return "";
    }

    public static String toUrlEncode(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            } else {
                // Spaces become "+", so "a b" encodes to "a+b".
                return URLEncoder.encode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            CoreLogUtil.e(e);
        }

        return "";
    }

}
