/*
 * Static text helpers: null-tolerant equality and blank checks, paragraph-tag stripping, coloring
 * a substring with a span, positional {n} substitution, validation of 18-character identity
 * numbers by region prefix and weighted checksum, an adult check from the embedded birth date, and
 * map-to-JSON serialization. The methods share no state; the three-part replaceColor computes
 * offsets and delegates to the offset-based one.
 */
package com.solneria.util.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    /**
     * 两个字符串相等的判断
     */
    public static boolean isEqual(String s1, String s2) {
        // Two nulls count as equal; a single null is unequal to anything.
        if (s1 == null && s2 == null) {
            return true;
        }
        if (s1 == null || s2 == null) {
            return false;
        }
        return s1.equals(s2);
    }

    public static String decodeHtml(String html) {
        // Both the HTML-escaped and the literal paragraph tags are handled: openings are removed
        // and each closing tag becomes CRLF, so "<p>a</p><p>b</p>" yields "a\r\nb\r\n".
        String str = html.replace("&lt;p&gt;", "").replace("&lt;/p&gt;", "\r\n");
        str = str.replace("<p>", "").replace("</p>", "\r\n");
        return str;
    }

    /**
     * 将字符串替换成指定的颜色
     *
     * @param sourceString 目标字符串
     * @param start        字符开始的位置
     * @param length       字符的长度
     * @param color        颜色
     * @return spanBuilder
     */
    public static SpannableStringBuilder replaceColor(
            String sourceString, int start, int length, int color) {
        // 为了满足将一个字符串中的不同字符显示成不同的颜色，这里采用SpannableStringBuilder
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sourceString);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The span covers [start, start+length); SPAN_EXCLUSIVE_EXCLUSIVE means text later
        // inserted at either edge stays uncolored.
        spanBuilder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 返回修改了字符颜色后的字符串
        return spanBuilder;
    }

    /**
     * 将字符串替换成指定的颜色
     *
     * @param source1 字符串第一部份
     * @param source2 字符串中的指定部份
     * @param source3 字符串第三部份
     * @param color   颜色
     * @return spanBuilder
     */
    public static SpannableStringBuilder replaceColor(
            String source1, String source2, String source3, int color) {
        // Example: ("Total: ", "42", " items") gives start 7 and length 2, so only "42" is
        // colored.
        int start = source1.length();
        int length = source2.length();
        return replaceColor(source1 + source2 + source3, start, length, color);
    }

    /**
     * 字符串非空判断
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        // Whitespace-only strings count as empty because of the trim.
        if (str != null && !"".equals(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 字符串空判断
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 用对象的值格式化字符串，如 String src="我叫{0},我今年{1}岁，我的属相是{2};"; format(src,"张三","18","鼠")
     *
     * @param src     字符串
     * @param objects 对象
     * @return 转换后的字符串
     */
    public static String format(String src, Object... objects) {
        int k = 0;
        for (Object obj : objects) {
            // Placeholders are replaced in argument order, so format("a{0}b{1}", "x", 2) gives
            // "axb2"; replacement text that itself contains a later placeholder such as "{1}" is
            // substituted on the next pass, and a null argument throws on toString.
            src = src.replace("{" + k + "}", obj.toString());
            k++;
        }
        return src;
    }

    /**
     * 判断社保号是否合法
     *
     * @param idCode 身份证号
     * @return 是否合法
     */
    public static boolean checkCode(String idCode) {
        if (idCode == "" || idCode.length() != 18) return false;

        Map<Integer, String> aCity = new HashMap<>();
        aCity.put(11, "北京");
        aCity.put(12, "天津");
        aCity.put(13, "河北");
        aCity.put(14, "山西");
        aCity.put(15, "内蒙古");
        aCity.put(21, "辽宁");
        aCity.put(22, "吉林");
        aCity.put(23, "黑龙江");
        aCity.put(31, "上海");
        aCity.put(32, "江苏");
        aCity.put(33, "浙江");
        aCity.put(34, "安徽");
        aCity.put(35, "福建");
        aCity.put(36, "江西");
        aCity.put(37, "山东");
        aCity.put(41, "河南");
        aCity.put(42, "湖北");
        aCity.put(43, "湖南");
        aCity.put(44, "广东");
        aCity.put(45, "广西");
        aCity.put(46, "海南");
        aCity.put(50, "重庆");
        aCity.put(51, "四川");
        aCity.put(52, "贵州");
        aCity.put(53, "云南");
        aCity.put(54, "西藏");
        aCity.put(61, "陕西");
        aCity.put(62, "甘肃");
        aCity.put(63, "青海");
        aCity.put(64, "宁夏");
        aCity.put(65, "新疆");
        aCity.put(71, "台湾");
        aCity.put(81, "香港");
        aCity.put(82, "澳门");
        aCity.put(91, "国外");

        // Only the keys of aCity matter; the names are never read. A non-digit prefix returns
        // false before parseInt.
        if (idCode.charAt(0) < '0' || idCode.charAt(0) > '9'
                || idCode.charAt(1) < '0' || idCode.charAt(1) > '9') {
            return false;
        }
        // The first two digits must be one of the region keys; for example a prefix of "19" is not
        // in the map and fails here.
        if (aCity.get(Integer.parseInt(idCode.substring(0, 2))) == null) {
            return false;
        }

        Integer iSum = 0;
        // Weights for positions 0 to 17; the last weight is 1, so the check character adds its own
        // value (10 for X or x) unchanged.
        Integer[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
        Integer nNum;
        //前17位循环加权，计算乘积和
        for (int i = 0; i < 17; i++) {
            // Any non-digit in the first 17 characters fails; only the last position may be X or
            // x.
            if (idCode.charAt(i) < '0' || idCode.charAt(i) > '9') {
                return false;
            }
            nNum = idCode.charAt(i) - '0';
            iSum += nNum * Wi[i];
        }

        //第18位校验码也参与加权求和，X代表10
        if (idCode.charAt(17) == 'X' || idCode.charAt(17) == 'x') {
            iSum += 10 * Wi[17];
        } else if (idCode.charAt(17) < '0' || idCode.charAt(17) > '9') {
            return false;
        } else {
            iSum += (idCode.charAt(17) - '0') * Wi[17];
        }

        //加权和模11余1则校验通过
        return (iSum % 11 == 1);
    }

    /**
     * 通过18位身份证号判断是否成年
     *
     * @param idCard 身份证号码
     * @return 是否成年
     */
    public static boolean is18Ready(String idCard) {
        if (idCard.length() == 18) {
            // Characters 6 to 13 hold the birth date as yyyyMMdd; parseInt throws
            // NumberFormatException if they are not digits.
            String birthday = idCard.substring(6, 14);
            Integer myYear = Integer.parseInt(birthday.substring(0, 4));
            Integer myMonth = Integer.parseInt(birthday.substring(4, 6), 10);
            Integer myDate = Integer.parseInt(birthday.substring(6, 8));

            Calendar cal = Calendar.getInstance();
            int now_year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence +1 to compare with the one-based month in the
            // number.
            int now_month = cal.get(Calendar.MONTH) + 1;
            int now_date = cal.get(Calendar.DAY_OF_MONTH);
            //目前年龄
            int mayAge;
            // One year is subtracted when this year's birthday has not yet arrived: in the same
            // month the days are compared, otherwise the months. Example: born 20000615, today
            // 2018-06-14 gives 2018-2000-1 = 17, so false; on 2018-06-15 it gives 18, so true.
            mayAge = (now_month - myMonth == 0 ? now_date - myDate < 0 : now_month - myMonth < 0) ? now_year - myYear - 1 : now_year - myYear;
            return mayAge >= 18;
        }
        // Any length other than 18 returns false without parsing.
        return false;
    }

    /**
     * @param params 参数map
     * @return 返回json
     */
    public static String mapToJsonString(Map<String, Object> params) {
        String json = "";
        // A null or empty map returns the empty string rather than "{}".
        if (params != null && !params.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String mapKey = entry.getKey();
                    Object mapValue = entry.getValue();
                    jsonObject.put(mapKey, mapValue);
                }
            } catch (JSONException e) {
                // If put throws midway the loop stops, but the entries added before it are still
                // serialized below.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }
        return json;
    }
}
