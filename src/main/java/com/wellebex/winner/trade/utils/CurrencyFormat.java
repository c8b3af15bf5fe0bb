/*
 * Formats a decimal string to exactly three fraction digits, with the default locale's grouping.
 * Values above 10,000,000 are switched to units of 亿 (100,000,000), and the result is returned
 * either as number and unit apart or joined.
 */
package com.wellebex.winner.trade.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 金额格式化
 */
public class CurrencyFormat {


    /**
     * 金额格式化
     *
     * @param money
     *            待格式化数字
     * @return 保留小数点后3位，大于一千万时以亿为单位
     */
    public static String formatCurrencyString(String money){
        return formatCurrency(money).getNumberWithUnit();
    }

    /**
     * 金额格式化
     *
     * @param money
     *            待格式化数字
     * @return 保留小数点后3位，大于一千万时以亿为单位；无法解析时原样返回
     */
    public static FormatedNumber formatCurrency(String money) {
        FormatedNumber number = new FormatedNumber();
        try {
            // 保留3位小数点
            NumberFormat df = NumberFormat.getNumberInstance();
            df.setMinimumFractionDigits(3);
            df.setMaximumFractionDigits(3);

            BigDecimal data = new BigDecimal(money);
            // compareTo returns 1 only for strictly greater values, so exactly 10,000,000 stays
            // unscaled. Example: "123456789" becomes 1.23456789 and formats as "1.235" with unit
            // 亿; 20,000,000 formats as "0.200" 亿.
            if (data.compareTo(new BigDecimal(10000000)) == 1) {
                money = df.format(data.divide(new BigDecimal(100000000)));
                number.setUnit(FormatedNumber.UNIT_YI);
            }else {
                money = df.format(data);
            }

            number.setNumber(money);
        } catch (Exception e) {
            // Unparseable text is stored as given with the empty unit, so getNumberWithUnit hands
            // it back unchanged.
            number.setNumber(money);
        }
        return number;
    }

    public static class FormatedNumber{

        public static String UNIT_YI = "亿";
        public static String UNIT_WAN = "万";
        private String number;
        /**
         * Defaults to empty, so a number set without a unit prints bare.
         */
        private String unit = "";

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumberWithUnit(){
            return this.number + this.unit;
        }
    }

}
