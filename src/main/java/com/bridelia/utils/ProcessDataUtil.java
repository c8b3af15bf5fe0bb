/*
 * Formats raw strings and numbers for display: masks a character range with asterisks, shows
 * amounts in units of 10000 with 万 or else with 元, and inserts dashes into an eight-digit date and
 * colons into a six-character time. Both amount methods round through convert; the methods share
 * no state.
 */
package com.bridelia.utils;

/**
 * 数据处理工具类 包含了对属于边缘性问题的数据进行处理
 */

public class ProcessDataUtil {
    /**
     * 隐藏部分数据,被隐藏的每一位显示为* 用法：如果是手机号中间4位就是3,7
     *
     * @param data           数据
     * @param startHiddenPos 需要隐藏的开始位置  从0开始
     * @param endHiddenPos   需要隐藏的结束位置  从0开始,不包含该位置
     * @return 空数据返回"--",长度为1或结束位置超出长度时原样返回
     */
    public static String getPartHiddenNumber(String data, int startHiddenPos, int endHiddenPos) {
        String result;
        int len = data.length();
        if (len == 0) {
            result = "--";
        } else if (len == 1 || endHiddenPos > len) {
            result = data;
        } else {
            String descStr = data.substring(0, startHiddenPos);
            // One asterisk per hidden position, so "13812345678" with 3,7 gives "138****5678".
            for (int i = 0; i < endHiddenPos - startHiddenPos; i++) {
                descStr += "*";
            }
            descStr += data.substring(endHiddenPos, len);
            result = descStr;
        }
        return result;
    }

    /**
     * 处理大数字,大于等于10000时以万为单位显示,否则加上元
     *
     * @param normalNum 数字字符串,空字符串返回"--"
     */

    public static String getGreatNumber(String normalNum) {
        String result;
        if ("".equals(normalNum)) {
            result = "--";
        } else {
            // Non-numeric text throws NumberFormatException here.
            double tempNum = Double.parseDouble(normalNum);
            if (tempNum >= 10000) {
                result = convert(tempNum / 10000) + "万";
            } else {
                // Below 10000 the original text is kept unrounded, so "9999" becomes "9999元".
                result = normalNum + "元";
            }
        }
        return result;
    }

    /**
     * 处理大数字,大于10000时以万为单位显示,否则加上元
     */

    public static String getGreatNumber(double normalNum) {
        String greateNum;
        // Strictly greater, so exactly 10000 gives "10000元", unlike the String overload.
        if (normalNum > 10000) {
            greateNum = convert(normalNum / 10000) + "万";
        } else {
            greateNum = convert(normalNum) + "元";
        }
        return greateNum;
    }


    /**
     * 20160201变成2016-02-01
     */
    public static String getDateAddDash(int curDate) {
        String tempStr = String.valueOf(curDate);
        // Any other length is returned as plain digits.
        if (tempStr.length() == 8) {
            String descStr = tempStr.substring(0, 4) + "-";
            descStr += tempStr.substring(4, 6) + "-";
            descStr += tempStr.substring(6, 8);
            tempStr = descStr;
        }
        return tempStr;
    }

    /**
     * 时间 添加：号
     */
    public static String getTimeAddColon(String curTime) {

        if (curTime.length() == 6) {
            String descStr = curTime.substring(0, 2) + ":";
            descStr += curTime.substring(2, 4) + ":";
            descStr += curTime.substring(4, 6);
            curTime = descStr;
        }
        return curTime;
    }


    /**
     * 四舍五入到两位小数,整数时不显示小数部分
     */
    private static String convert(double value) {
        // 1.234 becomes 123, then 1.23; 2.0 ends as "2".
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return (ret % 1.0 == 0) ? String.valueOf((long) ret) : String.valueOf(ret);
    }
}
