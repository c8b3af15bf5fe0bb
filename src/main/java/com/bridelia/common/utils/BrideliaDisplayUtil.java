/*
 * Converts dp to pixels and formats numbers to fixed decimal places, rounding half up through
 * BigDecimal.
 */
package com.bridelia.common.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 尺寸换算与价格/金额显示格式化
 */
public class BrideliaDisplayUtil {

    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static String setDouble2Num(double value) {
        // Going through Double.toString keeps the decimal text, so 2.675 becomes 2.68 rather than
        // being rounded from its binary value.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 字符串数字保留两位小数（四舍五入）
     */
    public static String bigDecimal2Fixed2(String value) {
        // Surrounding spaces are trimmed, and text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 字符串数字保留三位小数（四舍五入）
     */
    public static String bigDecimal2Fixed3(String value) {
        // Example: "1.2345" becomes "1.235".
        return new BigDecimal(value.trim()).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 比较大小：-1 小于，0 等于，1 大于
     */
    public static int bigDecimalCompareTo(BigDecimal a, BigDecimal b) {
        // compareTo ignores scale, so 1.0 and 1.00 compare as 0.
        return a.compareTo(b);
    }

    public static BigDecimal bigDecimalMultiply(BigDecimal value, int multiplier) {
        // The scale of value is kept: 1.25 times 100 gives 125.00.
        return value.multiply(new BigDecimal(multiplier));
    }

    /**
     * float 保留两位小数
     */
    public static String floatToFixed(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
