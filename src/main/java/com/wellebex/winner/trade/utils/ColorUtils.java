/*
 * Holds ARGB color constants for quote, chart and trade screens, and picks red, green or a neutral
 * color for price and order-book moves. Each picker compares a value with a reference or with
 * zero: higher gives COLOR_RED, lower gives COLOR_GREEN, and equal or zero gives gray, white or
 * black depending on the method. Resources are read through a static handle taken from
 * HsConfiguration when the class first loads, so that configuration must already hold a context
 * before any member is touched. getRedNumStr returns styled text with each ASCII digit colored
 * red.
 */
package com.wellebex.winner.trade.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.R;

public class ColorUtils {

    public static final int COLOR_APP = 0xfff3f3f4;
    public static final int MAIN_BG = 0xff1f212d;
    public static final int MAIN_BORDER = 0xff979797;
    public static final int BORDER_NIGHT = 0xff999999;
    public static final int COLOR_BG_GRAY = 0xffafafaf;
    public static final int COLOR_GRAY = 0xffdcdcdc;
    public static final int COLOR_BLACK = 0xff454545;
    public static final int COLOR_RED = 0xfff24957;
    public static final int COLOR_YELLOW = 0xfff2e400;
    public static final int LEFT_DATA_COLOR = 0xff454545;
    public static final int FENSHILINE = 0xff2a8ee3;
    public static final int KLINE_NAV_BUTTON_COLOR = 0xff000000;
    public static final int HOME_NAV_BUTTON_COLOR = 0xff000000;
    public static final int INFO_TITLE_COLOR = 0xff0042ff;
    public static final int SETTING_TITLE_COLOR = 0xff373737;



    public static int TREND_FOCUSDATA_BORDER_COLOR = 0x777777;
    public static int TREND_FOCUSDATA_BG_COLOR = 0xf6f6f8;
    public static int TREND_PRICE_LINE_COLOR = 0xff4885be;
    public static int TREND_AVERAGE_LINE_COLOR = 0xffedd927;
    public static int TREND_OVERLAY_LINE_COLOR = 0xff5d8ba5;
    public static int PRE_PRICE_LINE_COLOR = 0xffcd9697;
    public static int TRADERED = 0xffc20a0b;
    public static int TRADEGREEN = 0xff097c25;
    public static int TRADEFONTCOLOR = 0xff000000;
    /**
     * Holds the same two values as UPDOWN_COLOR; the first equals COLOR_RED, the color used here
     * for rises.
     */
    public static int[] UPDOWN_NEW_COLOR = {0xfff24957, 0xff00a934};

    public static int TREND_OVERLAY_LINE_COLOR_RED = 0xfff00000;//红色遮罩线


    /**
     * KLINE_PERIOD_BG_COLOR用于K线背景和周期列表背景； FOCUSDATA_BG_COLOR用于K线边框颜色
     */
    public static int KLINE_PERIOD_BG_COLOR = 0xff00213f; // k线周期背景和数据有效期背景
    public static int FOCUSDATA_BG_COLOR = 0x75000000; // k线选中状态下边框颜色
    public static int TREND_BG_COLOR = 0xff132155;

    /**
     * Not final, and the static block below overwrites it together with K_DATE_COLOR, so neither
     * literal survives class loading.
     */
    private static int OPENCLOSE_COLOR = 0xff1f518a; // 盘口文本颜色

    public static int CHAR_COLOR = 0xffffffff;//文字白色
    public static int BORDER_COLOR = 0xff333333; // 边框颜色
    public static int GRAY_COLOR = 0xff9b9b9b; // 盘口眼，走势，分析， 的灰色字体
    public static int FOCUS_LINE_COLOR = 0xffffffff; // 走势，K线focus时线的颜色
    public static int AMOUNT_COLOR = 0xff454545;
    public static int[] UPDOWN_COLOR = {0xfff24957, 0xff00a934}; //涨跌颜色

    public static int DATE_COLOR = 0xbb000000; // 选中状态走势图最高价下面的日期颜色
    public static int K_FOCUS_DATE_COLOR = 0xff91a5c6; // 选中状态K线最高价下面的日期颜色
    private static int K_DATE_COLOR = 0xff1f518a; // 非选中状态K线最高价下面的日期颜色
    public static int K_BG_COLOR = 0xff132155;// k线背景

    public final static int[] MA_COLOR = {0xfff5a623, 0xff5397e6, 0xffca5ce0, 0xff61754a, 0xffeb3349}; // k线ma颜色
    public final static int[] ZHIBIAO_COLOR = {0xffcd4a4c, 0xff8b3139, 0xff0e58a1, 0xff44e2dc}; //指标颜色

    public static int VOLUME_EYE_TEXT_COLOR = 0xff000000; //盘口眼，笔数,单量,额颜色
    public static int VOLUME_EYE_BORDER_COLOR = 0xff333333; // 盘口眼边缘颜色

    /**
     * Must stay above the static block, because static initializers run in textual order and the
     * block reads res.
     */
    private static Resources res = HsConfiguration.getInstance().getContext().getResources();

    static {
        // Both text colors end up with the same resource color.
        OPENCLOSE_COLOR = K_DATE_COLOR = res.getColor(R.color.colligate_detail_text_color);
    }

    private static final int COLOR_WHITE = 0xffffffff;

    private static final int COLOR_GREEN = 0xff07a75a;

    private static final int COLOR_DEFAULT = 0xff9b9b9c;

    private static final int COLOR_MORE_DEFAULT = 0xff89898b;

    /**
     * A current value of 0 is neutral whatever yesterday was. Example: current 10.5 against
     * yesterday 10.2 gives red, and 9.8 gives green. Float.compare ranks NaN above every number,
     * so a NaN current value gives red.
     */
    public static int getColor(float current, float yesterday) {
        int color = 0;
        if (current != 0) {
            int cpn = Float.compare(current, yesterday);
            if (cpn > 0) {
                color = COLOR_RED;
            } else if (cpn == 0) {
                color = COLOR_DEFAULT;
            } else {
                color = COLOR_GREEN;
            }
        } else {
            color = COLOR_DEFAULT;
        }
        return color;
    }

    public static int getTradeColor(float price, float buyPrice, boolean isPlateEye) {
        int color = 0;
        // A zero price and a price equal to buyPrice share the neutral color: white for the
        // plate-eye view, black otherwise.
        if (price == 0) {
            color = isPlateEye ? COLOR_WHITE : COLOR_BLACK;
        } else {
            int prcCpn = Float.compare(price, buyPrice);
            if (prcCpn > 0) {
                color = COLOR_RED;
            } else if (prcCpn == 0) {
                color = isPlateEye ? COLOR_WHITE : COLOR_BLACK;
            } else {
                color = COLOR_GREEN;
            }
        }
        return color;
    }

    /**
     * Drops one trailing percent sign before parsing: "-1.25%" gives -1.25 and green, and "+0.80%"
     * gives red. Null or unparseable text counts as 0 and gives white.
     */
    public static int getColor(final String percent) {
        float per = 0;
        if (percent != null) {
            String temp = percent;
            if (temp.endsWith("%")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            try {
                per = Float.parseFloat(temp);
            } catch (Exception e) {
                per = 0;
            }
        }
        return per == 0 ? COLOR_WHITE : (per > 0 ? COLOR_RED : COLOR_GREEN);
    }

    /**
     * Sums the five buy-count levels and the five sell-count levels of the packet and colors the
     * result by which side is larger.
     */
    public static int getWeiChaOrBiColor(QuoteRealTimePacket packet) {
        long bidNum1 = packet.getBuyCount1();
        long bidNum2 = packet.getBuyCount2();
        long bidNum3 = packet.getBuyCount3();
        long bidNum4 = packet.getBuyCount4();
        long bidNum5 = packet.getBuyCount5();
        long askNum1 = packet.getSellCount1();
        long askNum2 = packet.getSellCount2();
        long askNum3 = packet.getSellCount3();
        long askNum4 = packet.getSellCount4();
        long askNum5 = packet.getSellCount5();
        return getWeiChaOrBiColor(bidNum1, bidNum2, bidNum3, bidNum4, bidNum5, askNum1, askNum2, askNum3, askNum4,
                askNum5);
    }

    private static int getWeiChaOrBiColor(long bidNum1, long bidNum2, long bidNum3, long bidNum4, long bidNum5,
                                          long askNum1, long askNum2, long askNum3, long askNum4, long askNum5) {
        int color = 0;
        // Example: bids 100+80+60+40+20 = 300 and asks 50×5 = 250 give 50 > 0, so red; equal
        // totals give COLOR_MORE_DEFAULT.
        long bidAllNum = bidNum1 + bidNum2 + bidNum3 + bidNum4 + bidNum5;
        long askAllNum = askNum1 + askNum2 + askNum3 + askNum4 + askNum5;
        long mins = bidAllNum - askAllNum;
        if (mins == 0) {
            color = COLOR_MORE_DEFAULT;
        } else if (mins > 0) {
            color = COLOR_RED;
        } else {
            color = COLOR_GREEN;
        }
        return color;
    }


    /**
     * An int argument selects this overload of getColor, which treats the value as a color
     * resource id rather than a price.
     */
    public static int getColor(int res_id) {
        return res.getColor(res_id);
    }

    public static SpannableStringBuilder getRedNumStr(String str) {
        SpannableStringBuilder red_num = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            // 48 to 57 are ASCII '0' to '9'; other digit characters, such as full-width ones, stay
            // uncolored, and each digit gets its own one-character span.
            if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after a digit take the red
                // color as well.
                red_num.setSpan(new ForegroundColorSpan(COLOR_RED), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return red_num;
    }
}
