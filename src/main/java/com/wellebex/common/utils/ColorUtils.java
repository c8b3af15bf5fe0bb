package com.wellebex.common.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.common.R;
import com.wellebex.common.config.HsConfiguration;

/**
 * Holds the app's ARGB color constants and picks red, green or a neutral color for a number, by
 * its sign or by comparing it with a reference value. Many colors are non-final statics that any
 * code may reassign. The Resources handle is taken from HsConfiguration's context when the class
 * is first loaded, and the static block then replaces two chart colors with a resource value.
 */
public class ColorUtils {

    /**
     * 主页底色
     */
    public static final int MAIN_BG = 0xFF1F212D;

    /**
     * 主页边框颜色
     */
    public static final int MAIN_BORDER = 0xFF979797;

    /**
     * 提醒颜色:黄色
     */
    public static final int COLOR_YELLOW = 0xFFF2E400;

    /**
     * 信息标题颜色
     */
    public static final int INFO_TITLE_COLOR = 0xFF0042FF;

    /**
     * 设置标题背板色
     */
    public static final int SETTING_TITLE_COLOR = 0xFF373737;

    /**
     * 默认色:白色
     */
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * 正值颜色:红色
     */
    public static final int COLOR_RED = 0xFFF24957;

    /**
     * 负值颜色:绿色
     */
    public static final int COLOR_GREEN = 0xFF07A75A;

    /**
     * 黑色(备用色)
     */
    public static final int COLOR_BLACK = 0xFF454545;

    /**
     * 浅灰色
     */
    public static final int COLOR_GRAY = 0xFFDCDCDC;

    /**
     * 灰色背景
     */
    public static final int COLOR_BG_GRAY = 0xFFAFAFAF;

    /**
     * APP主题色
     */
    public static final int COLOR_APP = 0xFFF3F4F4;

    /**
     * 深灰色
     */
    public static final int COLOR_LEFT = 0xFF666666;

    /**
     * 灰色
     */
    public static final int COLOR_DEFAULT = 0xFF9B9B9C;

    /**
     * 灰色2
     */
    public static final int COLOR_MORE_DEFAULT = 0xFF89898B;

    /**
     * 夜间模式灰色线框
     */
    public static final int BORDER_NIGHT = 0xFF999999;

    /**
     * 左侧列表数据颜色
     */
    public static final int LEFT_DATA_COLOR = 0xFF454545;

    /**
     * 软键盘数字颜色
     */
    public static final int KEYBOARD_333333 = 0xFF333333;

    /**
     * 首页导航按钮颜色
     */
    public static final int HOME_NAV_BUTTON_COLOR = 0xFF000000;

    /**
     * K线导航按钮颜色
     */
    public static final int KLINE_NAV_BUTTON_COLOR = 0xFF000000;

    public static final int VIRTUAL_BACKGUARND_COLOR = 0x0D000000; // 半透明背景色

    /**
     * Not final, unlike the constants above. It starts as the keyboard digit color but can be
     * reassigned at run time.
     */
    public static int BORDER_COLOR = KEYBOARD_333333;
    public static int GRAY_COLOR = 0xFF9B9B9B;

    public static int PRE_PRICE_LINE_COLOR = 0xFFCD9697;              //前收
    public static final int FENSHILINE = 0xFF2A8EE3;        //分时
    public static int TRADERED = 0xFFC20A0B;          //红
    public static int TRADEGREEN = 0xFF097C25;        // 绿
    public static int TRADEFONTCOLOR = 0xFF000000;    //字体黑

    /**
     * 统计方格 颜色
     */
    public static int KLINE_STATISTICS = 0xE570A1E0;

    public static int KLINE_STATISTICS_LINE = 0xFFA3BAD4;

    public static int KLINE_PERIOD_BG_COLOR = 0xFF00213F;
    public static int CHAR_COLOR = COLOR_WHITE; // 图上文字颜色
    public static int DATE_COLOR = 0xBB000000; // 时间颜色
    public static int FOCUS_LINE_COLOR = COLOR_WHITE; // 焦点线颜色
    public static int AMOUNT_COLOR = LEFT_DATA_COLOR; // 量颜色
    // 焦点数据背景色
    public static int FOCUSDATA_BG_COLOR = 0x75000000;
    // 分时背景色
    public static int TREND_BG_COLOR = 0xFF132155;
    // K线焦点数据边框颜色
    public static int KLINE_FOCUSDATA_BORDER_COLOR = 0x004A90E2;
    // 分时焦点数据边框颜色
    public static int TREND_FOCUSDATA_BORDER_COLOR = 0x00777777;
    public static int TREND_FOCUSDATA_BG_COLOR = 0x00F6F6F8;
    public static int TREND_PRICE_LINE_COLOR = 0xFF518DED;// 分时走势线颜色
    public static int TREND_AVERAGE_LINE_COLOR = 0xFFFEA100;// 均线颜色
    public static int TREND_OVERLAY_LINE_COLOR = 0xFF9551ED;
    // 叠加线颜色(红)
    public static int TREND_OVERLAY_LINE_COLOR_RED = 0xFFF00000;

    public static int TREND_DASH_LINE_COLOR = 0xFFDDDDDD;
    public static int OPENCLOSE_COLOR = 0xFF1F518A;
    public static int OPENCLOSE_COLOR_NEW = BORDER_NIGHT;
    public static int[] UPDOWN_COLOR = new int[]{0xFFEB3349, 0xFF02AE65};
    public static int[] UPDOWN_NEW_COLOR = new int[]{0xFFEB3349, 0xFF02AE65};
    public static int VIRTUALAUCTION_COLOR = 0xFF7F8796;
    public static int K_FOCUS_DATE_COLOR = 0xFF91A5C6; // K线焦点日期颜色
    /**
     * At this point it copies OPENCLOSE_COLOR's initial value; the static block below then sets
     * both from a resource.
     */
    public static int K_DATE_COLOR = OPENCLOSE_COLOR; // K线时间颜色
    public static int K_BG_COLOR = 0xFF132155;

    public static final int[] MA_COLOR = {0xFFFEA100,
            0xFF5397E6, 0xFFCA5CE0, 0xFF61754A, 0xFFEB3349};

    public static final int[] ZHIBIAO_COLOR = {0xFFCD4A4C, 0xFF8B3139,
            0xFF0E58A1, 0xFF44E2DC};


    /**
     * Static initializers run in textual order, so res is ready before the static block uses it.
     * Loading this class needs HsConfiguration to already hold a context.
     */
    static Resources res = HsConfiguration.getInstance().getContext().getResources();

    /** K线上买卖盘和成交颜色 */
    public static int VOLUME_EYE_TEXT_COLOR = 0xFF000000;
    public static int VOLUME_EYE_BORDER_COLOR = 0xFF333333;

    static {
        // 开收盘颜色和K线时间颜色取自资源配置
        OPENCLOSE_COLOR = K_DATE_COLOR = res.getColor(R.color.colligate_detail_text_color);
    }


    /**
     * A value of exactly 0 counts as missing and gets the neutral gray; -0.0f also equals 0.0f
     * here. Otherwise Float.compare orders it against yesterday: against 10.0, a value of 10.5
     * gives red, 9.8 gives green and 10.0 gives gray.
     */
    public static int getColor(float value, float yesterday) {
        if (value != 0.0f) {
            int result = Float.compare(value, yesterday);
            if (result > 0) {
                return COLOR_RED;
            } else if (result == 0) {
                return COLOR_DEFAULT;
            } else {
                return COLOR_GREEN;
            }
        } else {
            return COLOR_DEFAULT;
        }

    }

    /**
     * Same rule as getColor(float, float), but the neutral case, a value of 0 or one equal to
     * yesterday, is white when isSmallSize is set and COLOR_BLACK otherwise.
     */
    public static int getTradeColor(float value, float yesterday, boolean isSmallSize) {
        if (value == 0) {
            return isSmallSize ? COLOR_WHITE : COLOR_BLACK;
        } else {
            int result = Float.compare(value, yesterday);
            if (result > 0) {
                return COLOR_RED;
            } else if (result == 0) {
                return isSmallSize ? COLOR_WHITE : COLOR_BLACK;
            } else {
                return COLOR_GREEN;
            }
        }

    }


    /**
     * Parses a change such as "-1.2%". The trailing percent sign is cut, so -1.2 gives green and 3
     * gives red. Null, zero, or text that Float.parseFloat rejects all fall back to 0 and give
     * white.
     */
    public static int getColor(String increase) {
        float value = 0.0f;
        if (increase != null) {
            if (increase.endsWith("%")) {
                increase = increase.substring(0, increase.length() - 1);
            }
            try {
                value = Float.parseFloat(increase);
            } catch (Exception e) {
                value = 0.0f;
            }
        }

        if (value != 0.0f) {
            if (value > 0.0f)
                return COLOR_RED;
            return COLOR_GREEN;

        } else {
            return COLOR_WHITE;

        }
    }

    /**
     * 获取五档处的委比或者委差颜色值
     *
     * @param packet
     * @return
     */
    public static int getWeiChaOrBiColor(QuoteRealTimePacket packet) {
        return getWeiChaOrBiColor(
                packet.getBuyCount1(),
                packet.getBuyCount2(),
                packet.getBuyCount3(),
                packet.getBuyCount4(),
                packet.getBuyCount5(),
                packet.getSellCount1(),
                packet.getSellCount2(),
                packet.getSellCount3(),
                packet.getSellCount4(),
                packet.getSellCount5());
    }

    // 买5-卖5
    public static int getWeiChaOrBiColor(long buy1, long buy2, long buy3, long buy4, long buy5, long sell1, long sell2, long sell3, long sell4, long sell5) {
        // The five buy counts minus the five sell counts decide the color. For example, buys
        // totalling 500 against sells of 700 give -200 and green, and equal totals give the gray
        // COLOR_MORE_DEFAULT.
        long value = buy1 + buy2 + buy3 + buy4 + buy5 - (sell1 + sell2 + sell3 + sell4 + sell5);
        if (value == 0) {
            return COLOR_MORE_DEFAULT; // 委比差是0，颜色显示灰色
        } else {
            return value > 0 ? COLOR_RED : COLOR_GREEN;
        }
    }

    /**
     * Looks up a color resource through the Resources cached at class load.
     */
    public static int getColor(int rId) {
        return res.getColor(rId);
    }

    /**
     * 得到数字为红颜色的字符串
     *
     * @param enString
     * @return
     */
    public static SpannableStringBuilder getRedNumStr(String enString) {
        // Each decimal digit gets its own one-character red span, so "A1B23" colors indices 1, 3
        // and 4, and other characters keep their default color. With SPAN_EXCLUSIVE_INCLUSIVE,
        // text later inserted right after a digit also turns red.
        SpannableStringBuilder builder = new SpannableStringBuilder(enString);
        for (int i = 0; i < enString.length(); i++) {
            if (enString.charAt(i) >= '0' && enString.charAt(i) <= '9') { // 数字
                // 更改颜色。
                ForegroundColorSpan span = new ForegroundColorSpan(
                        ColorUtils.COLOR_RED);
                builder.setSpan(span, i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }
}
