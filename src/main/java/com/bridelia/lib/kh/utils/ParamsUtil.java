/*
 * Builds a signature by joining the params in key order as key=value pairs with '&', appending the
 * secret with no separator, and hashing with EncryptUtils. For example, {b=2, a=1} with secret "S"
 * hashes "a=1&b=2S".
 */
package com.bridelia.lib.kh.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名：按 key 排序拼成 key=value&...，末尾加 secret 后取 MD5
 */
public class ParamsUtil {

    public static String getSignCode(String secret, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(secret);
        return EncryptUtils.getSignStr(sb.toString());
    }
}
