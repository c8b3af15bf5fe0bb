/*
 * Produces request-signing values: a random 16-character nonce, and uppercase MD5 hex digests of
 * either one string or a list of strings sorted and joined.
 */
package com.bridelia.lib.kh.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求签名：随机串与 MD5 签名
 */
public class EncryptUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 16 位随机串
     */
    public static String getNonceStr() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each character is drawn independently from the 62 letters and digits.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 参数按字典序排序后拼接再取 MD5（大写）
     */
    public static String getSignStr(List<String> params) {
        // Sorting a copy leaves the caller's list in its original order. The sort uses String
        // natural order, with uppercase before lowercase, and joins with no separator, so ["b=2",
        // "a=1"] hashes "a=1b=2".
        List<String> sorted = new ArrayList<String>(params);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String p : sorted) {
            sb.append(p);
        }
        return getSignStr(sb.toString());
    }

    /**
     * 字符串 MD5（大写十六进制）
     */
    public static String getSignStr(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two hex digits, so the result is
                // always 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as MD5 or UTF-8 being unavailable, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
