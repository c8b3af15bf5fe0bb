/*
 * Static helpers and constants for trading screens. They hold preference keys and price colors,
 * and build yyyyMMdd date pairs. They toast the Chinese text found in error messages and add
 * exchange prefixes to symbols. They map order-type labels to one-letter codes and back, and fill
 * order-type pick lists. They classify security type codes, format position profit or loss,
 * translate order-state codes, and spot reverse-repo codes. No state is shared except static final
 * constants; only getSwitchList changes its argument.
 */
package com.bridelia.deal;

import android.graphics.Color;

import com.bridelia.common.base.BrideliaBaseActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrideliaDealUtils {
    public static final String DEAL_PREFERENCES_NAME = "dealPreferences";
    public static final String DEAL_BUYING_LAST_SYMBOL = "dealBuyingLastSymbol";
    public static final String DEAL_SELLING_LAST_SYMBOL = "dealSellingLastSymbol";
    public static final String IS_SELECT_TO_DEAL = "isSelectToDeal";
    public static final String SELECT_TO_DEAL_BUY_SYMBOL = "selectToDealBuySymbol";
    public static final String SELECT_TO_DEAL_SELL_SYMBOL = "selectToDealSellSymbol";
    public static final String SELECT_TO_DEAL_BUY_SYMBOL_NAME = "selectToDealBuySymbolName";
    public static final String SELFSELECT_TO_DEAL = "selfselectToDeal";
    /**
     * Each color is parsed once, when the class loads, into a packed ARGB int.
     */
    public static final int colorNormal = Color.parseColor("#021c3d");
    public static final int colorRise = Color.parseColor("#e2373f");
    public static final int colorFall = Color.parseColor("#01b78a");
    public static final String IS_BUY_DEAL = "deal_buy";
    public static final String IS_SELL_DEAL = "deal_sell";


    /**
     * Returns {today, today minus someDay days}, both as yyyyMMdd; e.g. someDay = 7 on 2nd March
     * gives the last week of February, because Calendar.add rolls months and years over; a
     * negative someDay gives a future date.
     */
    public static String[] getDateTime(int someDay) {
        final String[] dayString = new String[2];
        final Date date = new Date();
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe; it uses
        // the default locale and time zone.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -someDay);
        dayString[0] = formatter.format(date).toString().trim();
        dayString[1] = formatter.format(calendar.getTime()).toString().trim();
        return dayString;
    }

    /**
     * 显示网络错误
     */
    public static void showWebFault(BrideliaBaseActivity activity, String messages) {
        String reg = "[\u4e00-\u9fa5]+";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(messages);
        if (mat.find()) {
            String group = mat.group(0);
            activity.showToast(group);
        }
    }

    /**
     * 沪深指数标记:sha_ sza_
     */
    public static String getAllSymbolStr(String exchangeType, String symbol) {
        // Type "1" or "D" adds "sha_", "2" or "H" adds "sza_", e.g. ("2", "000001") gives
        // "sza_000001"; any other type, null included, returns symbol unchanged.
        if (("1").equals(exchangeType) || ("D").equals(exchangeType)) {
            symbol = "sha_" + symbol;
        } else if (("2").equals(exchangeType) || ("H").equals(exchangeType)) {
            symbol = "sza_" + symbol;
        }
        return symbol;
    }

    /**
     * 确定买入的类型
     */
    public static String makeSureBuyType2Num(String dealSwitchStr, String dealShiJiaSwitch) {

        // Returns "" when no label matches; a limit-order value in dealSwitchStr is checked first
        // and wins over any label in dealShiJiaSwitch.
        String entrustPropStr = "";
        // dealShiJiaSwitch must be non-null. Trimming lets labels with a trailing space, such as
        // the type "2" entries of getSwitchList, match the plain labels below.
        String s = dealShiJiaSwitch.trim();
        if ("限价委托".equals(dealSwitchStr)) {

            entrustPropStr = "0";

        } else if ("最优五档即成剩撤".equals(s)) {

            entrustPropStr = "U";

        } else if ("最优五档即成剩转限".equals(s)) {

            entrustPropStr = "R";

        } else if ("对手方最优价格".equals(s)) {

            entrustPropStr = "Q";

        } else if ("本方最优价格".equals(s)) {

            entrustPropStr = "S";

        } else if ("即时成交剩撤".equals(s)) {

            entrustPropStr = "T";

        } else if ("最优五档即成剩撤".equals(s)) {

            entrustPropStr = "U";

        } else if ("全额成交或撤单".equals(s)) {

            entrustPropStr = "V";

        }

        return entrustPropStr;

    }

    /**
     * 数字转成汉字
     */
    public static String getSwitchNum2String(String dealSwitchNum) {

        // Reverse of the label-to-code mapping; an unknown or null code gives "".
        String entrustPropStr = "";

        if ("0".equals(dealSwitchNum)) {

            entrustPropStr = "限价委托";

        } else if ("U".equals(dealSwitchNum)) {

            entrustPropStr = "最优五档即成剩撤";

        } else if ("R".equals(dealSwitchNum)) {

            entrustPropStr = "最优五档即成剩转限";

        } else if ("Q".equals(dealSwitchNum)) {

            entrustPropStr = "对手方最优价格";

        } else if ("S".equals(dealSwitchNum)) {

            entrustPropStr = "本方最优价格";

        } else if ("T".equals(dealSwitchNum)) {

            entrustPropStr = "即时成交剩撤";

        } else if ("U".equals(dealSwitchNum)) {

            entrustPropStr = "最优五档即成剩撤";

        } else if ("V".equals(dealSwitchNum)) {

            entrustPropStr = "全额成交或撤单";

        }
        return entrustPropStr;
    }

    /**
     * 卖出类型
     */
    public static String makeSureSellingTypes(String dealSwitch2) {

        // Compares dealSwitch2 untrimmed, so the labels with a trailing space match the
        // getSwitchList type "2" entries exactly as they are spelled there; no match gives "".
        String entrustPropStr = "";

        if ("限价委托".equals(dealSwitch2)) {

            entrustPropStr = "0";

        } else if ("最优五档即成剩撤".equals(dealSwitch2)) {

            entrustPropStr = "U";

        } else if ("最优五档即成剩转限".equals(dealSwitch2)) {

            entrustPropStr = "R";

        } else if ("对手方最优价格".equals(dealSwitch2)) {

            entrustPropStr = "Q";

        } else if ("本方最优价格".equals(dealSwitch2)) {

            entrustPropStr = "S";

        } else if ("即时成交剩撤 ".equals(dealSwitch2)) {

            entrustPropStr = "T";

        } else if ("最优五档即成剩撤".equals(dealSwitch2)) {

            entrustPropStr = "U";

        } else if ("全额成交或撤单 ".equals(dealSwitch2)) {

            entrustPropStr = "V";

        }

        return entrustPropStr;

    }

    /**
     * Type "1" refills the list with 3 labels and "2" with 6; any other type returns it untouched,
     * or a new empty list when null. A non-null mList is cleared and filled in place, so holders
     * of that same object see the new items.
     */
    public static List<String> getSwitchList(String type, List<String> mList) {

        if (mList == null) {
            mList = new ArrayList<String>();
        }
        if ("1".equals(type)) {
            mList.clear();
            mList.add("限价委托");
            mList.add("最优五档即成剩撤");
            mList.add("最优五档即成剩转限");

        }
        if ("2".equals(type)) {

            mList.clear();
            mList.add("限价委托");
            mList.add("对手方最优价格");
            mList.add("本方最优价格");
            mList.add("即时成交剩撤 ");
            mList.add("全额成交或撤单 ");
            mList.add("最优五档即成剩撤");
        }
        return mList;

    }


    /**
     * 判断是否是股票
     */
    public static boolean isGupiao(final String type) {
        // Codes are case-sensitive single characters: "0", "c" and "h" give true, and "1", "L",
        // "T", "Z", "j" and "l" give false; every other value, null included, falls through to
        // true.
        if ("0".equals(type)) {
            return true;
        } else if ("c".equals(type)) {
            return true;
        } else if ("h".equals(type)) {
            return true;
        } else if ("1".equals(type)) {
            return false;
        } else if ("L".equals(type)) {
            return false;
        } else if ("T".equals(type)) {
            return false;
        } else if ("Z".equals(type)) {
            return false;
        } else if ("j".equals(type)) {
            return false;
        } else if ("l".equals(type)) {
            return false;
        }
        return true;
    }

    /**
     * 处理盈亏
     */
    public static String chuliyingkui(Double lastprice, Double costPrice, int currentAmount) {
        // Profit = (last − cost) × amount, e.g. (10.5 − 10.2) × 300 ≈ 90.00000000000021, formatted
        // as "90.00"; a null Double throws NullPointerException when unboxed.
        Double yingkui = (lastprice - costPrice) * currentAmount;
        DecimalFormat df = new DecimalFormat("0.00");
        return 0 == (costPrice) ? df.format(yingkui) : df.format(yingkui);
    }

    /**
     * 处理交易状态
     */
    public static String stateTranslate(String state) {
        // Digit codes match exactly and letter codes ignore case, so "a" and "A" both give the
        // same label; "6", "9" and unknown codes give "".
        String returnState = "";
        if ("0".equals(state)) {
            returnState = "未报";
        } else if ("1".equals(state)) {
            returnState = "已报";
        } else if ("2".equals(state)) {
            returnState = "成功";
        } else if ("3".equals(state)) {
            returnState = "作废";
        } else if ("4".equals(state)) {
            returnState = "待撤";
        } else if ("5".equals(state)) {
            returnState = "撤销";
        } else if ("7".equals(state)) {
            returnState = "待冲正";
        } else if ("8".equals(state)) {
            returnState = "已冲正";
        } else if ("A".equalsIgnoreCase(state)) {
            returnState = "待报";
        } else if ("B".equalsIgnoreCase(state)) {
            returnState = "重发已报";
        } else if ("C".equalsIgnoreCase(state)) {
            returnState = "重发超时";
        } else if ("D".equalsIgnoreCase(state)) {
            returnState = "冲正超时";
        } else if ("E".equalsIgnoreCase(state)) {
            returnState = "冲正失败";
        } else if ("G".equalsIgnoreCase(state)) {
            returnState = "冲正待报";
        } else if ("P".equalsIgnoreCase(state)) {
            returnState = "正报";
        } else if ("Q".equalsIgnoreCase(state)) {
            returnState = "已确认";
        } else if ("X".equalsIgnoreCase(state)) {
            returnState = "待确定";
        }
        return returnState;
    }

    /**
     * 判断是否是国债逆回购
     */
    public static boolean isAntiRepo(String stockCode) {
        // True for codes such as "204001" or "131810"; the code must be non-null.
        return stockCode.startsWith("131") || stockCode.startsWith("204");
    }
}
