/*
 * Wraps one cell value and converts it on each read. Every getter returns its default argument for
 * a null value; numbers convert directly, other values go through getString and are trimmed and
 * parsed, and text that still cannot be parsed raises DatasetRuntimeException "67".
 */
package com.wellebex.armo.t2sdk.common.share.event.field;

import com.wellebex.armo.t2sdk.interfaces.share.exception.DatasetRuntimeException;

import java.io.UnsupportedEncodingException;

/**
 * 数据集中的一个值。按调用的类型转换读取；值为空时返回缺省值，无法转换时抛出 "67" 号异常。
 */
public class FieldValue {
    private final Object value;

    public FieldValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String getString() {
        return getString(null);
    }

    public String getString(String dftVal) {
        if (value == null) {
            return dftVal;
        }
        if (value instanceof String) {
            return (String) value;
        }
        // byte[] values are decoded as UTF-8 whatever charset the packet used.
        if (value instanceof byte[]) {
            try {
                return new String((byte[]) value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new DatasetRuntimeException("67", e.getMessage());
            }
        }
        // For an array only the first element is returned; an empty array gives the default.
        if (value instanceof String[]) {
            String[] arr = (String[]) value;
            return arr.length > 0 ? arr[0] : dftVal;
        }
        return String.valueOf(value);
    }

    public int getInt(int dftVal) {
        if (value == null) {
            return dftVal;
        }
        // Numbers convert with Java narrowing: a Double 3.9 gives 3 and a Long above
        // Integer.MAX_VALUE wraps.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String s = getString(null);
        if (s == null || s.trim().length() == 0) {
            return dftVal;
        }
        // Integer parsing is tried first; on failure "12.7" is parsed as a double and truncated to
        // 12, and "3e9" saturates to Integer.MAX_VALUE.
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                throw new DatasetRuntimeException("67", s);
            }
        }
    }

    public long getLong(long dftVal) {
        if (value == null) {
            return dftVal;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = getString(null);
        if (s == null || s.trim().length() == 0) {
            return dftVal;
        }
        // Same two-step parse as getInt, so "12.7" gives 12L.
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                throw new DatasetRuntimeException("67", s);
            }
        }
    }

    public double getDouble(double dftVal) {
        if (value == null) {
            return dftVal;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = getString(null);
        if (s == null || s.trim().length() == 0) {
            return dftVal;
        }
        // No fallback parse here; "abc" throws "67", while " 1.5 " gives 1.5 after trimming.
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new DatasetRuntimeException("67", s);
        }
    }

    public byte[] getByteArray(byte[] dftVal) {
        if (value == null) {
            return dftVal;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        // Non-byte values are turned into text with getString and then encoded as UTF-8, e.g.
        // Integer 7 gives the single byte '7'.
        try {
            return getString(null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new DatasetRuntimeException("67", e.getMessage());
        }
    }

    public String[] getStringArray(String[] dftVal) {
        if (value == null) {
            return dftVal;
        }
        if (value instanceof String[]) {
            return (String[]) value;
        }
        // Any non-array value becomes a one-element array holding its text.
        return new String[] { getString(null) };
    }
}
