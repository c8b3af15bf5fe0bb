/*
 * Rounds a double half-up to two decimals via its shortest decimal string, e.g. 2.675 gives
 * "2.68".
 */
package com.bridelia.utils;

import java.math.BigDecimal;

/**
 * 数字格式化工具
 */
public class NumberUtil {

    /**
     * 保留两位小数（四舍五入）
     */
    public static String formatFloat2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
