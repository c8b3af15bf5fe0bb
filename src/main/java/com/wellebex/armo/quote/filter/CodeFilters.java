/*
 * Both converters are static and work only on the code string. A null input gives null from the
 * server side, but "" toward the server.
 */
package com.wellebex.armo.quote.filter;

/**
 * 代码过滤（DtkConfig.isOpenCodeFilter 打开时生效）：行情服务端代码是 6 字节定长、
 * 不足补 0 字节；显示用的代码去掉补位和首尾空白。
 */
public class CodeFilters {
    public static final int CODE_LENGTH = 6;

    /** 服务端代码转显示代码 */
    public static String covertCodeFromHs(String code, int codeType) {
        if (code == null) {
            return null;
        }
        int zero = code.indexOf(0);
        if (zero >= 0) {
            // Cuts at the first NUL character, then trims, so " 12 \0\0" becomes "12".
            code = code.substring(0, zero);
        }
        return code.trim();
    }

    /** 显示代码转服务端代码：超过 6 位的截断 */
    public static String covertCodeToHs(String code, int codeType) {
        if (code == null) {
            return "";
        }
        code = code.trim();
        // For example, " 1234567 " is trimmed and then cut to "123456".
        return code.length() > CODE_LENGTH ? code.substring(0, CODE_LENGTH) : code;
    }
}
