package com.bridelia.utils;

/**
 * 字符串判空工具
 */
public class StringUtil {

    /**
     * null or blank (after trim) counts as empty
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
