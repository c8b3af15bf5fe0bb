/*
 * Builds SDK error text from an error number: known numbers fill a MessageFormat template with the
 * arguments, and unknown ones give, for example, "error 70 1 x" for number "70" with arguments 1
 * and "x".
 */
package com.wellebex.armo.t2sdk.interfaces.exception;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 按错误号格式化SDK内部错误信息
 */
public class ErrorFormatter {
    private static final Map<String, String> TEMPLATES = new HashMap<String, String>();

    static {
        TEMPLATES.put("61", "数据包格式错误: {0}");
        TEMPLATES.put("65", "行号[{0}]越界，有效范围[{1}..{2}]");
        TEMPLATES.put("66", "列索引[{0}]越界，有效范围[{1}..{2}]");
        TEMPLATES.put("67", "类型转换错误: {0}");
        TEMPLATES.put("68", "列名[{0}]不存在");
        TEMPLATES.put("69", "不支持的字段类型[{0}]");
    }

    /**
     * Java picks this overload for a call with exactly one String after the number, so such a
     * message is returned unchanged and no template is applied.
     */
    public static String format(String errorNo, String errorMessage) {
        return errorMessage;
    }

    public static String format(String errorNo, Object... args) {
        String template = TEMPLATES.get(errorNo);
        if (template == null) {
            StringBuilder sb = new StringBuilder("error ").append(errorNo);
            if (args != null) {
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
            }
            return sb.toString();
        }
        // MessageFormat formats numeric arguments with locale grouping, so 1234 may appear as
        // "1,234".
        return MessageFormat.format(template, args);
    }
}
