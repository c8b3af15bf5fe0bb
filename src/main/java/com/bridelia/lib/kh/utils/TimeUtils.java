/*
 * Formats today's date and parses date strings with SimpleDateFormat in the CHINA locale and the
 * device's default time zone. A new formatter is created for each call, and parsing is strict
 * (non-lenient).
 */
package com.bridelia.lib.kh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class TimeUtils {
    private static final String[] PATTERNS = {"yyyyMMdd", "yyyy-MM-dd", "yyyy.MM.dd", "yyyy/MM/dd", "yyyy年M月d日"};

    /**
     * 今天 yyyyMMdd
     */
    public static String getYYYYMMDD() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * yyyyMMdd 日期当天 0 点的毫秒数
     */
    public static long getTimeInMillis(String yyyyMMdd) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates, such as a 30th of February, with
        // ParseException instead of rolling them over. A null argument throws NullPointerException
        // from trim().
        format.setLenient(false);
        return format.parse(yyyyMMdd.trim()).getTime();
    }

    /**
     * 解析日期字符串（yyyyMMdd、yyyy-MM-dd、yyyy.MM.dd、yyyy/MM/dd、yyyy年M月d日），无法解析返回 null
     */
    public static Date strToDate(String str) {
        if (str == null) {
            return null;
        }
        // Patterns are tried in order and the first that parses wins. parse accepts a match on a
        // leading part of the text, so characters after a valid date are ignored.
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(str.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 周岁年龄，生日为 null 时返回 -1
     */
    public static int getAgeByBirth(Date birthDay) {
        if (birthDay == null) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        // Age is the difference in years, less one if this year's birthday has not yet come.
        // Someone born on the 15th of a month is 29 on the 10th of that month thirty years later.
        // A future birth date gives a negative result.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
