/*
 * Reads values by key from either an org.json JSONObject or a Map and converts them to strings,
 * booleans, ints and longs with fixed fallbacks. Subclasses call the parse*Field methods with a
 * key that matches one of their field names. The value is looked up in the source, converted, and
 * written by reflection into the field of that name on this object or a superclass. Missing keys,
 * other source types and unreadable numbers fall back to null, false, 0 or -1.
 */
package com.bridelia.data.core;

import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 值对象基类：按字段名从 JSON 对象（org.json.JSONObject 或 Map）取值并写入同名字段
 */
public class BaseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 取 key 对应的原始值，不存在或为 JSON null 时返回 null
     */
    protected static Object getValue(String key, Object source) {
        // Any source other than a JSONObject or a Map gives null, and so does a null source.
        Object value = null;
        if (source instanceof JSONObject) {
            value = ((JSONObject) source).opt(key);
        } else if (source instanceof Map) {
            value = ((Map<?, ?>) source).get(key);
        }
        // JSONObject.NULL is turned into null, so every getter treats a JSON null like a missing
        // key.
        if (value == JSONObject.NULL) {
            value = null;
        }
        return value;
    }

    public static String getStringValue(String key, Object source) {
        Object value = getValue(key, source);
        return value == null ? null : value.toString();
    }

    public static boolean getBooleanValue(String key, Object source) {
        Object value = getValue(key, source);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only "true" in any case, or "1", counts as true; an Integer 1 also qualifies because its
        // text is "1", while 1.0 does not.
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static int getIntValue(String key, Object source) {
        Object value = getValue(key, source);
        if (value instanceof Number) {
            // Numbers are narrowed with intValue, so 3.9 gives 3, whereas the text "3.9" fails
            // parsing and gives 0.
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLongValue(String key, Object source) {
        Object value = getValue(key, source);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text that is not an integer, or lies outside the long range, falls back to 0.
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 返回结果 message.code，取不到时返回 -1
     */
    public static int getMessageCode(Object result) {
        Object message = getValue("message", result);
        if (message == null) {
            return -1;
        }
        // getValue is reused on the nested object, so message must itself be a JSONObject or a
        // Map.
        Object code = getValue("code", message);
        if (code == null) {
            return -1;
        }
        try {
            // Numbers are read through their text, so a code of 200 gives 200, while a Double such
            // as 200.0 gives -1.
            return Integer.parseInt(code.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected void parseStringField(String key, Object source) {
        setField(key, getStringValue(key, source));
    }

    protected void parseIntField(String key, Object source) {
        // getIntValue never returns null, so an int field is always written, with 0 for a missing
        // key.
        setField(key, getIntValue(key, source));
    }

    protected void parseLongField(String key, Object source) {
        setField(key, getLongValue(key, source));
    }

    protected void parseBooleanField(String key, Object source) {
        setField(key, getBooleanValue(key, source));
    }

    /**
     * 写入同名字段；字段为 String 时写入值的字符串形式
     */
    private void setField(String name, Object value) {
        // Nothing happens when no field has this name, so a misspelled key is silently ignored.
        Field field = findField(getClass(), name);
        if (field == null) {
            return;
        }
        try {
            field.setAccessible(true);
            Class<?> type = field.getType();
            // A String field accepts any value through toString; for example, parseIntField on a
            // String field stores "0" when the key is missing.
            if (type == String.class) {
                field.set(this, value == null ? null : value.toString());
            } else if (value != null) {
                // For other field types, a value of the wrong kind is skipped and the field keeps
                // its previous value.
                if ((type == int.class || type == Integer.class) && value instanceof Number) {
                    field.set(this, ((Number) value).intValue());
                } else if ((type == long.class || type == Long.class) && value instanceof Number) {
                    field.set(this, ((Number) value).longValue());
                } else if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean) {
                    field.set(this, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> cls, String name) {
        // Searches the class first and then each superclass up to Object, so the nearest
        // declaration of the name wins.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
