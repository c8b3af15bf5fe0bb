/*
 * Static helpers for quote views: range maximum and minimum over lists of numbers or SAR points,
 * default lot size by code type, a near-zero float test and hex encoding.
 */
package com.wellebex.armo.sdk.common.busi.tool;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_SAR;

import java.util.List;

/**
 * 行情计算工具
 */
public class QuoteTool {
    /**
     * Threshold for isFloatZero: absolute values below one millionth count as zero.
     */
    private static final float FLOAT_ZERO = 0.000001f;

    /**
     * 取列表 [start, end] 范围（含两端，end 超出时截到末尾）中的最大值，元素为数字或 SAR 点。
     * 列表为空或 null 时返回 0。返回值类型与元素相同（SAR 点为 Float）。
     */
    public static <T extends Number> T getTopValue(List<?> values, int start, int end) {
        return extreme(values, start, end, true);
    }

    /**
     * 取列表 [start, end] 范围中的最小值，规则同 {@link #getTopValue}。
     */
    public static <T extends Number> T getBottomValue(List<?> values, int start, int end) {
        return extreme(values, start, end, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Number> T extreme(List<?> values, int start, int end, boolean top) {
        if (values == null || values.isEmpty()) {
            return (T) Integer.valueOf(0);
        }
        // A start below 0 clamps to 0, and an end past the last index clamps to it. For example,
        // size 5 with range -2..9 scans 0..4.
        int from = start < 0 ? 0 : start;
        int to = end > values.size() - 1 ? values.size() - 1 : end;
        if (from > to) {
            // An inverted range shrinks to the single element at the clamped end, so 5..2 looks
            // only at index 2.
            from = to;
        }
        Number best = null;
        for (int i = from; i <= to; i++) {
            Number n = toNumber(values.get(i));
            // Elements that are neither numbers nor SAR points are skipped. If none remain, the
            // result is Integer 0.
            if (n == null) {
                continue;
            }
            // Values are compared as doubles so that mixed Number types work. On ties, the first
            // element is kept.
            if (best == null || (top ? n.doubleValue() > best.doubleValue() : n.doubleValue() < best.doubleValue())) {
                best = n;
            }
        }
        return (T) (best == null ? Integer.valueOf(0) : best);
    }

    private static Number toNumber(Object o) {
        if (o instanceof Number) {
            return (Number) o;
        }
        if (o instanceof Kline_SAR.SarObj) {
            return Float.valueOf(((Kline_SAR.SarObj) o).getSar());
        }
        return null;
    }

    /**
     * 每手股数：沪深股票和基金 100，债券 10，其余（指数、港股、期货等）1。
     */
    public static int getDefaultHand(CodeInfo codeInfo) {
        if (codeInfo == null) {
            return 100;
        }
        int codeType = codeInfo.getCodeType();
        // Codes outside market 0x1000 trade in single units. Within that market, sub-market 0
        // gives 1, 0x03 gives 10 and every other sub-market gives 100.
        if (MarketTypeUtils.MakeMarket(codeType) != 0x1000) {
            return 1;
        }
        int kind = MarketTypeUtils.MakeSubMarket(codeType);
        if (kind == 0) {
            return 1;
        }
        if (kind == 0x03) {
            return 10;
        }
        return 100;
    }

    public static boolean isFloatZero(float value) {
        return Math.abs(value) < FLOAT_ZERO;
    }

    /** 字节转小写十六进制串 */
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Writes the high nibble, then the low one. Each is masked so that negative bytes
            // still give two digits; byte -1 becomes ff.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
