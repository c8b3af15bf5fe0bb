/*
 * Holds the maximum and minimum per-order quantities for ordinary and ShiJia order properties,
 * parsed from text, plus a valid flag that SplitBillView checks before enabling splitting.
 */
package com.wellebex.option.splitbill;

/**
 * 拆单限制
 *
 */
public final class SplitLimit {
    public int normalMaxValue;
    public int normalMinValue;
    public int shiJiaMaxValue;
    public int shiJiaMinValue;
    public boolean valid;

    /**
     * 拆单限制构造函数
     *
     * @param normalMaxOrSingleValue 普通委托属性 最大委托
     * @param normalMinOrSingleValue 普通委托属性 最小委托
     * @param shiJiaMaxOrSingleValue 事加委托属性 最大委托
     * @param shiJiaMinOrSingleValue 事加委托属性 最小委托
     */
    public SplitLimit(String normalMaxOrSingleValue, String normalMinOrSingleValue,
                      String shiJiaMaxOrSingleValue, String shiJiaMinOrSingleValue) {
        try {
            // Parsing through Float accepts decimal text and truncates toward zero, so "100.0"
            // gives 100 and "99.9" gives 99.
            normalMaxValue = Float.valueOf(normalMaxOrSingleValue).intValue();
            normalMinValue = Float.valueOf(normalMinOrSingleValue).intValue();
            shiJiaMaxValue = Float.valueOf(shiJiaMaxOrSingleValue).intValue();
            shiJiaMinValue = Float.valueOf(shiJiaMinOrSingleValue).intValue();
            /**
             * 以下条件有一个不满足，则拆单组件不可用
             */
            if (normalMaxValue <= normalMinValue || normalMinValue <= 0
                    || shiJiaMaxValue <= shiJiaMinValue || shiJiaMinValue <= 0) valid = false;
            else valid = true;
        } catch (Exception e) {
            // Null or unparsable text throws above and ends here, so the limit is marked invalid.
            valid = false;
        }
    }
}
