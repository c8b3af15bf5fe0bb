package com.bridelia.lib.kh.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Matches '1' followed by exactly ten digits, eleven characters in all.
     */
    public static final String REGEX_MOBILE = "[1]\\d{10}";

    /**
     * 验证手机号的合法性
     *
     * @param mobile input mobile
     * @return true:valid, false:invalid
     */
    public static boolean isMobile(String mobile) {
        // Pattern.matches() requires the whole string to match, so surrounding spaces fail.
        return Pattern.matches(REGEX_MOBILE, mobile);
    }
}
