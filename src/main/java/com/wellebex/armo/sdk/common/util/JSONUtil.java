package com.wellebex.armo.sdk.common.util;

import org.json.JSONObject;

/**
 * JSON 辅助
 */
public class JSONUtil {
    /** null 转成 JSONObject.NULL，其他原样返回 */
    public static Object getObject(Object value) {
        return value == null ? JSONObject.NULL : value;
    }
}
