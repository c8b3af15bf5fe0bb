/*
 * Static text helpers that rewrite profile links in content, format epoch-millisecond timestamps
 * with a given pattern, and turn a timestamp's age into a relative label or a count of months.
 */
package com.bridelia.common.utils;

import com.bridelia.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BrideliaDiscussUtils
{

    private BrideliaDiscussUtils()
    {
    }

    public static String fixLink(String content)
    {
        String linkResult = content;
        if (!StringUtil.isEmpty(linkResult))
        {
            // Prefixes every "/profile.do" occurrence with the custom scheme and host; null or
            // empty content is returned unchanged.
            linkResult = linkResult.replace("/profile.do", "m://com.bridelia.stockscontest/profile.do");
        }
        return linkResult;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String showTime(long time, String mFormat)
    {
        // Builds a new formatter on each call, using the device's default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat(mFormat);
        Date date = new Date(time);
        String times = sdr.format(date);
        return times;

    }

    public static String getTimeFormat(long time)
    {
        String dianping = "";
        long now = System.currentTimeMillis();
        // Age in milliseconds; a future timestamp gives a negative age, which lands in the first
        // branch.
        long lcTime = now - time;
        long day = 24 * 60 * 60 * 1000;
        // Sorts the age into buckets: up to 10 s is "just now", then seconds, minutes up to an
        // hour, clock time up to a day, month-day up to 365 days, and a full date beyond that. An
        // age of 150,000 ms gives 150000 / 60000 = 2 with the minutes suffix.
        if (lcTime <= 10000)
        {
            dianping = "刚刚";
        } else if (lcTime > 10000 && lcTime <= 60000)
        {
            dianping = String.valueOf(lcTime / 1000) + "秒前";
        } else if (lcTime > 60000 && lcTime <= 60 * 60 * 1000)
        {
            dianping = String.valueOf(lcTime / (60 * 1000)) + "分钟前";
        } else if (lcTime > 60 * 60 * 1000 && lcTime <= day)
        {
            dianping = showTime(time, "HH:mm");
        } else if (lcTime > day && lcTime <= 365 * day)
        {
            dianping = showTime(time, "MM-dd");
        } else
        {
            dianping = showTime(time, "yyyy-MM-dd");
        }
        return dianping;
    }
    
    /**
     * 获取投资项目运行时间
     * **/
    public static String getRuningTime(long longTime)
    {
        String string;
        // Zero is treated as "no timestamp" and gets a fixed label.
        if (longTime == 0)
        {
            string = "\uff08\u65e0\u65f6\u95f4\uff09";
        } else
        {
           long time = System.currentTimeMillis()-longTime;
           // A month is taken as 30 days, or 2,592,000,000 ms, which exceeds the int range; the
           // 30L literal keeps the product a long.
           long oneDay = 30L * 24 * 60 * 60 * 1000;
           // Counts whole months by truncation, e.g. an age of 75 days gives 2.
           time /= oneDay;
           if (time >= 1)
           {
               string = "\uff08"+"运作" + time + "个月\uff09";
           }else
           {
               string = "\uff08不足1月\uff09";
           }
        }
        return string;
    }
    
}
