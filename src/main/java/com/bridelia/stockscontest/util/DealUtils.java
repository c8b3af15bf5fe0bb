/*
 * Static helpers for a trading screen: they turn order-type labels into one-letter order-type
 * codes and back, map order status codes and market codes to display text or prefixed symbols, and
 * fill five-level buy and sell views of a quote. Nothing is shared between calls; each method
 * works only on its arguments and on the views passed in. The label lists built by getSwitchList
 * feed the label-to-code mappers, which trim their input so padded entries still match.
 * setLoadingData writes zero placeholders into the same cells that showGuPiaoData and
 * showJiJinData fill, and initSellStyle recolours the order form and resets its label to "限价委托".
 */
package com.bridelia.stockscontest.util;

import android.annotation.SuppressLint;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Apart from string constants the class has no fields, and every method is static, so no instance
 * is needed.
 */
public class DealUtils {

    /***
     * 当价格是一样的时候 还有一种情况就是涨停最后成交为0的时候
     **/
    public static boolean isChange(String firstChangeMoney, String lastChangeMoney) {
        // Returns true when the two strings differ, and also when they are equal but the last one
        // is "0". For example, ("10.50","10.50") gives false while ("0","0") gives true. The first
        // argument must be non-null because equals is called on it; a null last argument simply
        // counts as different.
        if (!firstChangeMoney.equals(lastChangeMoney) || "0".equals(lastChangeMoney)) {
            return true;
        } else {
            return false;
        }
    }

    // 得到今天和多少天前的日期，yyyyMMdd格式的
    public static String[] getDateTime(int someDay) {
        // Index 0 holds today's date and index 1 the date someDay days earlier, both in yyyyMMdd
        // form. A someDay of 0 yields the same string twice, and a negative someDay moves index 1
        // into the future. Calendar.add rolls across month and year ends, so going back past the
        // first of a month gives a date in the previous month.
        String[] dayString = new String[2];
        Date date = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -someDay);
        String today = s.format(date).toString().trim();
        String yestoday = s.format(c.getTime()).toString().trim();
        dayString[0] = today;
        dayString[1] = yestoday;
        return dayString;
    }

    public static void showWebFault(BaseActivity activity, String messages) {
        // The character class covers the common CJK ideograph block, and only the first unbroken
        // run of such characters is shown, so a message like "abc中文def字" toasts just "中文". A
        // message with no such characters shows nothing, and a null message fails inside matcher.
        String reg = "[\u4e00-\u9fa5]+";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(messages);
        String group = null;
        if (mat.find()) {
            group = mat.group(0);
            activity.showToast(group);
        }
    }

    /**
     * Maps a single-character order status code to its display label. Digits 0 to 9, letters A to
     * H, J and U to Z each have a label; any other value, including lower-case letters or a longer
     * string, yields "其他". statusdata must be non-null because equals is called on it.
     */
    public static String selectStatus(String statusdata) {
        String zhuangtai_str;
        if (statusdata.equals("0")) {
            zhuangtai_str = "未报";
        } else if (statusdata.equals("1")) {
            zhuangtai_str = "待报";
        } else if (statusdata.equals("2")) {
            zhuangtai_str = "已报";
        } else if (statusdata.equals("3")) {
            zhuangtai_str = "已报待撤";
        } else if (statusdata.equals("4")) {
            zhuangtai_str = "部成待撤";
        } else if (statusdata.equals("5")) {
            zhuangtai_str = "部撤";
        } else if (statusdata.equals("6")) {
            zhuangtai_str = "已撤";
        } else if (statusdata.equals("7")) {
            zhuangtai_str = "部成";
        } else if (statusdata.equals("8")) {
            zhuangtai_str = "已成";
        } else if (statusdata.equals("9")) {
            zhuangtai_str = "废单";
        } else if (statusdata.equals("A")) {
            zhuangtai_str = "已报待改(港股)";
        } else if (statusdata.equals("B")) {
            zhuangtai_str = "预埋单撤单(港股)";
        } else if (statusdata.equals("C")) {
            zhuangtai_str = "正报";
        } else if (statusdata.equals("D")) {
            zhuangtai_str = "撤废";
        } else if (statusdata.equals("E")) {
            zhuangtai_str = "部成待改(港股)";
        } else if (statusdata.equals("F")) {
            zhuangtai_str = "预埋单废单(港股)";
        } else if (statusdata.equals("G")) {
            zhuangtai_str = "单腿成交";
        } else if (statusdata.equals("H")) {
            zhuangtai_str = "待审核(港股)";
        } else if (statusdata.equals("J")) {
            zhuangtai_str = "复核未通过(港股)";
        } else if (statusdata.equals("U")) {
            zhuangtai_str = "已确认待撤";
        } else if (statusdata.equals("V")) {
            zhuangtai_str = "已确认";
        } else if (statusdata.equals("W")) {
            zhuangtai_str = "待确认";
        } else if (statusdata.equals("X")) {
            zhuangtai_str = "预成交";
        } else if (statusdata.equals("Y")) {
            zhuangtai_str = "购回待确认";
        } else if (statusdata.equals("Z")) {
            zhuangtai_str = "已购回";
        } else {
            zhuangtai_str = "其他";
        }
        return zhuangtai_str;
    }

    /**
     * 股票简单数据的，code码前面需要按市场拼接相关字符串
     */
    public static String getAllSymbolStr(String exchangeType, String symbol) {
        // Only exchange types "1" and "D" get the "sha_" prefix, and only "2" and "H" get "sza_".
        // Any other type, including null, returns the symbol unchanged, so ("2","000001") gives
        // "sza_000001" while ("9","000001") gives "000001".
        if ("1".equals(exchangeType) || "D".equals(exchangeType)) {
            symbol = "sha_" + symbol;
        } else if ("2".equals(exchangeType) || "H".equals(exchangeType)) {
            symbol = "sza_" + symbol;
        }
        return symbol;
    }

    /**
     * When dealSwitchStr is exactly "限价委托", the result is "0" whatever the second argument holds.
     * Otherwise the trimmed second label is mapped to its one-letter code, and an unmatched label
     * gives an empty string. dealShiJiaSwitch is trimmed before either check, so it must be
     * non-null even on the limit-order path.
     */
    public static String makeSureBuyType2Num(String dealSwitchStr, String dealShiJiaSwitch) {
        // Trimming lets padded labels from getSwitchList, such as "本方最优价格 ", still map to "S".
        String s = dealShiJiaSwitch.trim();
        String entrustPropStr = "";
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
     * Turns a one-letter order-type code back into a label the mappers in this class accept. For
     * example, "T" yields "即时成交剩撤", and passing that label to makeSureSellingTypes gives "T"
     * again. Unknown codes and null give an empty string.
     */
    public static String getSwitchNum2String(String dealSwitchNum) {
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

    public static final String IS_SELECT_TO_DEAL = "isSelectToDeal";

    public static final String IS_BUY_DEAL = "deal_buy";

    public static final String IS_SELL_DEAL = "deal_sell";

    /**
     * The argument is trimmed before it is compared, and a null argument or anything
     * unmatched yields an empty string.
     */
    public static String makeSureSellingTypes(String dealSwitch2) {
        // Trimming here lets the padded entries of getSwitchList, such as "全额成交或撤单 " or "
        // 最优五档即成剩转限", still match their codes "V" and "R".
        dealSwitch2 = dealSwitch2 == null ? null : dealSwitch2.trim();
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
        } else if ("即时成交剩撤".equals(dealSwitch2)) {
            entrustPropStr = "T";
        } else if ("最优五档即成剩撤".equals(dealSwitch2)) {
            entrustPropStr = "U";
        } else if ("全额成交或撤单".equals(dealSwitch2)) {
            entrustPropStr = "V";
        }
        return entrustPropStr;
    }

    /**
     * Refills the caller's list in place and returns that same instance. Type "1" gives three
     * labels and type "2" gives six, both starting with "限价委托". Any other type, or null, leaves
     * the list untouched, so it keeps whatever it held before. mList must be non-null for types
     * "1" and "2" because it is cleared first.
     */
    public static List<String> getSwitchList(String type, List<String> mList) {
        if ("1".equals(type)) {
            mList.clear();
            mList.add("限价委托");
            mList.add("最优五档即成剩撤");
            // The leading space here, and the trailing spaces in the type "2" entries, stay in the
            // stored labels and are removed only by code that trims them.
            mList.add(" 最优五档即成剩转限");
        }
        if ("2".equals(type)) {
            mList.clear();
            mList.add("限价委托");
            mList.add("对手方最优价格");
            mList.add("本方最优价格 ");
            mList.add("即时成交剩撤 ");
            mList.add("全额成交或撤单 ");
            mList.add("最优五档即成剩撤 ");
        }
        return mList;
    }

    /**
     * Returns false only for the five codes "1", "L", "T", "j" and "l". Every other value returns
     * true, including null and the explicitly listed "0", "c" and "h". The check is
     * case-sensitive, so "t" returns true while "T" returns false.
     */
    public static boolean isGupiao(String string) {
        if ("0".equals(string) || "c".equals(string) || "h".equals(string)) {
            return true;
        } else {
            if ("1".equals(string) || "L".equals(string) || "T".equals(string) || "j".equals(string) || "l".equals(string)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static final String SELFSELECT_TO_DEAL = "selfselectToDeal";

    public static final String SELECT_TO_DEAL_BUY_SYMBOL = "selectToDealBuySymbol";

    public static final String SELECT_TO_DEAL_BUY_SYMBOL_NAME = "selectToDealBuySymbolName";

    public static final String SELECT_TO_DEAL_SELL_SYMBOL = "selectToDealSellSymbol";

    /***
     * 光标移动到文本最后面
     **/
    public static void edittextEnd(EditText editText) {
        // EditText.getText returns an Editable, which is Spannable, so this branch normally runs.
        // Placing the selection at text.length() puts the cursor after the last character; an
        // empty field puts it at 0.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /***
     * 判断加减号是否能点击
     **/
    public static void changerBtnEnabled(EditText inputMoneyEts, String low, String high, Button add, Button sub) {
        // All three strings are parsed with Double.valueOf, so each must hold a number. An empty
        // or non-numeric field throws NumberFormatException before any button changes. The bounds
        // are inclusive: with low "9.00", high "11.00" and input "9.00", subtract is disabled and
        // add is enabled. When low, high and input are all equal, both buttons are disabled.
        String inputMoneyStr = inputMoneyEts.getText().toString().trim();
        Double inputMoneyDouble = Double.valueOf(inputMoneyStr);
        if (inputMoneyDouble <= Double.valueOf(low)) {
            sub.setEnabled(false);
        } else {
            sub.setEnabled(true);
        }
        if (inputMoneyDouble >= Double.valueOf(high)) {
            add.setEnabled(false);
        } else {
            add.setEnabled(true);
        }
    }

    /***
     * 买卖盘的显示 买卖盘 基金
     **/
    public static void showJiJinData(float newPrice, float[] buyPrice, float[] sellPrice, float[] buyVolume, float[] sellVolume, TextView fiveStepBuyOneTVs, TextView fiveStepBuyTwoTVs,
                                     TextView fiveStepBuyThreeTVs, TextView fiveStepBuyFourTVs, TextView fiveStepBuyFiveTVs, TextView fiveStepBuyNumOneTVs, TextView fiveStepBuyNumTwoTVs,
                                     TextView fiveStepBuyNumThreeTVs, TextView fiveStepBuyNumFourTVs, TextView fiveStepBuyNumFiveTVs, TextView fiveStepSellOneTVs,
                                     TextView fiveStepSellTwoTVs, TextView fiveStepSellThreeTVs, TextView fiveStepSellFourTVs, TextView fiveStepSellFiveTVs, TextView fiveStepSellNumOneTVs,
                                     TextView fiveStepSellNumTwoTVs, TextView fiveStepSellNumThreeTVs, TextView fiveStepSellNumFourTVs, TextView fiveStepSellNumFiveTVs) {
        // Fills the five buy levels and the five sell levels in index order 0 to 4, so each array
        // must hold at least five values. Prices reach setJijinFiveStep as the float's string
        // form. Volumes are cast to int, which drops any fraction, so 1234.7 is shown as "1234".
        setJijinFiveStep("" + buyPrice[0], fiveStepBuyOneTVs);
        setJijinFiveStep("" + buyPrice[1], fiveStepBuyTwoTVs);
        setJijinFiveStep("" + buyPrice[2], fiveStepBuyThreeTVs);
        setJijinFiveStep("" + buyPrice[3], fiveStepBuyFourTVs);
        setJijinFiveStep("" + buyPrice[4], fiveStepBuyFiveTVs);
        fiveStepBuyNumOneTVs.setText("" + (int) buyVolume[0]);
        fiveStepBuyNumTwoTVs.setText("" + (int) buyVolume[1]);
        fiveStepBuyNumThreeTVs.setText("" + (int) buyVolume[2]);
        fiveStepBuyNumFourTVs.setText("" + (int) buyVolume[3]);
        fiveStepBuyNumFiveTVs.setText("" + (int) buyVolume[4]);
        setJijinFiveStep("" + sellPrice[0], fiveStepSellOneTVs);
        setJijinFiveStep("" + sellPrice[1], fiveStepSellTwoTVs);
        setJijinFiveStep("" + sellPrice[2], fiveStepSellThreeTVs);
        setJijinFiveStep("" + sellPrice[3], fiveStepSellFourTVs);
        setJijinFiveStep("" + sellPrice[4], fiveStepSellFiveTVs);

        fiveStepSellNumOneTVs.setText("" + (int) sellVolume[0]);
        fiveStepSellNumTwoTVs.setText("" + (int) sellVolume[1]);
        fiveStepSellNumThreeTVs.setText("" + (int) sellVolume[2]);
        fiveStepSellNumFourTVs.setText("" + (int) sellVolume[3]);
        fiveStepSellNumFiveTVs.setText("" + (int) sellVolume[4]);
    }

    /***
     * 买卖盘的显示 买卖盘 股票
     **/
    public static void showGuPiaoData(float newPrice, float[] buyPrice, float[] sellPrice, float[] buyVolume, float[] sellVolume, TextView fiveStepBuyOneTVs, TextView fiveStepBuyTwoTVs,
                                      TextView fiveStepBuyThreeTVs, TextView fiveStepBuyFourTVs, TextView fiveStepBuyFiveTVs, TextView fiveStepBuyNumOneTVs, TextView fiveStepBuyNumTwoTVs,
                                      TextView fiveStepBuyNumThreeTVs, TextView fiveStepBuyNumFourTVs, TextView fiveStepBuyNumFiveTVs, TextView fiveStepSellOneTVs,
                                      TextView fiveStepSellTwoTVs, TextView fiveStepSellThreeTVs, TextView fiveStepSellFourTVs, TextView fiveStepSellFiveTVs, TextView fiveStepSellNumOneTVs,
                                      TextView fiveStepSellNumTwoTVs, TextView fiveStepSellNumThreeTVs, TextView fiveStepSellNumFourTVs, TextView fiveStepSellNumFiveTVs) {
        // Uses the same layout as showJiJinData, but passes prices as floats to setGupiaoFiveStep,
        // which checks them against the two-decimal zero text instead of the three-decimal one.
        // Volumes are again truncated by the int cast, and each array needs five entries.
        setGupiaoFiveStep(buyPrice[0], fiveStepBuyOneTVs);
        setGupiaoFiveStep(buyPrice[1], fiveStepBuyTwoTVs);
        setGupiaoFiveStep(buyPrice[2], fiveStepBuyThreeTVs);
        setGupiaoFiveStep(buyPrice[3], fiveStepBuyFourTVs);
        setGupiaoFiveStep(buyPrice[4], fiveStepBuyFiveTVs);
        fiveStepBuyNumOneTVs.setText("" + (int) buyVolume[0]);
        fiveStepBuyNumTwoTVs.setText("" + (int) buyVolume[1]);
        fiveStepBuyNumThreeTVs.setText("" + (int) buyVolume[2]);
        fiveStepBuyNumFourTVs.setText("" + (int) buyVolume[3]);
        fiveStepBuyNumFiveTVs.setText("" + (int) buyVolume[4]);
        setGupiaoFiveStep(sellPrice[0], fiveStepSellOneTVs);
        setGupiaoFiveStep(sellPrice[1], fiveStepSellTwoTVs);
        setGupiaoFiveStep(sellPrice[2], fiveStepSellThreeTVs);
        setGupiaoFiveStep(sellPrice[3], fiveStepSellFourTVs);
        setGupiaoFiveStep(sellPrice[4], fiveStepSellFiveTVs);

        fiveStepSellNumOneTVs.setText("" + (int) sellVolume[0]);
        fiveStepSellNumTwoTVs.setText("" + (int) sellVolume[1]);
        fiveStepSellNumThreeTVs.setText("" + (int) sellVolume[2]);
        fiveStepSellNumFourTVs.setText("" + (int) sellVolume[3]);
        fiveStepSellNumFiveTVs.setText("" + (int) sellVolume[4]);
    }

    /***
     * 显示五档的数据 当没有数据的时候的情况
     **/
    public static void setLoadingData(EditText inputMoneyEts, TextView fiveStepBuyOneTVs, TextView fiveStepBuyTwoTVs, TextView fiveStepBuyThreeTVs, TextView fiveStepBuyFourTVs,
                                      TextView fiveStepBuyFiveTVs, TextView fiveStepBuyNumOneTVs, TextView fiveStepBuyNumTwoTVs, TextView fiveStepBuyNumThreeTVs, TextView fiveStepBuyNumFourTVs,
                                      TextView fiveStepBuyNumFiveTVs, TextView fiveStepSellOneTVs, TextView fiveStepSellTwoTVs, TextView fiveStepSellThreeTVs, TextView fiveStepSellFourTVs,
                                      TextView fiveStepSellFiveTVs, TextView fiveStepSellNumOneTVs, TextView fiveStepSellNumTwoTVs, TextView fiveStepSellNumThreeTVs,
                                      TextView fiveStepSellNumFourTVs, TextView fiveStepSellNumFiveTVs) {
        // Each price cell goes through the zero check in setGupiaoFiveStep with 0, so it shows
        // "--" whenever floatToFixed renders 0 as "0.00". The volume cells are set to "0".
        setGupiaoFiveStep(0, fiveStepBuyOneTVs);
        setGupiaoFiveStep(0, fiveStepBuyTwoTVs);
        setGupiaoFiveStep(0, fiveStepBuyThreeTVs);
        setGupiaoFiveStep(0, fiveStepBuyFourTVs);
        setGupiaoFiveStep(0, fiveStepBuyFiveTVs);
        fiveStepBuyNumOneTVs.setText("0");
        fiveStepBuyNumTwoTVs.setText("0");
        fiveStepBuyNumThreeTVs.setText("0");
        fiveStepBuyNumFourTVs.setText("0");
        fiveStepBuyNumFiveTVs.setText("0");

        setGupiaoFiveStep(0, fiveStepSellOneTVs);
        setGupiaoFiveStep(0, fiveStepSellTwoTVs);
        setGupiaoFiveStep(0, fiveStepSellThreeTVs);
        setGupiaoFiveStep(0, fiveStepSellFourTVs);
        setGupiaoFiveStep(0, fiveStepSellFiveTVs);
        fiveStepSellNumOneTVs.setText("0");
        fiveStepSellNumTwoTVs.setText("0");
        fiveStepSellNumThreeTVs.setText("0");
        fiveStepSellNumFourTVs.setText("0");
        fiveStepSellNumFiveTVs.setText("0");

        // The input field ends as "0.00", a value that changerBtnEnabled can still parse.
        inputMoneyEts.setText("0.00");
    }

    /***
     * 股票五档
     ***/
    private static void setGupiaoFiveStep(float str, TextView tv) {
        // A price whose formatted text equals "0.00" is shown as "--"; otherwise the formatted
        // text is written. Float.valueOf only boxes the same value, so both calls format identical
        // input.
        if ("0.00".equals(DisplayUtil.floatToFixed(str))) {
            tv.setText("--");
        } else {
            tv.setText(DisplayUtil.floatToFixed(Float.valueOf(str)));
        }
    }

    /** 基金五档 **/
    private static void setJijinFiveStep(String str, TextView tv) {
        // Mirrors setGupiaoFiveStep for three-decimal prices: the caller's string is formatted,
        // "0.000" becomes "--", and anything else is written as formatted.
        if ("0.000".equals(DisplayUtil.bigDecimal2Fixed3(str))) {
            tv.setText("--");
        } else {
            tv.setText(DisplayUtil.bigDecimal2Fixed3(str));
        }
    }

    /**
     * Recolours the order form for one side. color is a colour resource id passed to getColor, not
     * an ARGB value. It tints the confirm button, four line views and the four plus and minus
     * buttons, while the confirm text takes item_bg. The NewApi lint check is suppressed for the
     * View.setBackground calls.
     */
    @SuppressLint("NewApi")
    public static void initSellStyle(BaseActivity baseActivity, Button dealBuySellOkBTN, View dealInputMoneyDwonLine, View dealInputMoneyUpLine, Button addBtn, Button subtractBtn,
                                     TextView deal_swith_shijia_tv, Button subtractNumBtn, Button addNumBtn, View deal_input_num_view, View deal_input_num_view_up, String buysell, int color,
                                     TextView buySwitchTV) {
        dealBuySellOkBTN.setText(buysell);
        dealBuySellOkBTN.setTextColor(baseActivity.getResources().getColor(R.color.item_bg));
        dealBuySellOkBTN.setBackgroundColor(baseActivity.getResources().getColor(color));
        dealInputMoneyDwonLine.setBackgroundColor(baseActivity.getResources().getColor(color));
        dealInputMoneyUpLine.setBackgroundColor(baseActivity.getResources().getColor(color));
        addBtn.setBackgroundColor(baseActivity.getResources().getColor(color));
        subtractBtn.setBackgroundColor(baseActivity.getResources().getColor(color));
        // Only the exact text "买入" selects the buy drawable; any other buysell value, including
        // null, selects the sell drawable.
        if ("买入".equals(buysell)) {
            deal_swith_shijia_tv.setBackground(baseActivity.getResources().getDrawable(R.drawable.shape_deal_buy_textview_down));
        } else {
            deal_swith_shijia_tv.setBackground(baseActivity.getResources().getDrawable(R.drawable.shape_deal_sell_textview_down));
        }

        subtractNumBtn.setBackgroundColor(baseActivity.getResources().getColor(color));
        addNumBtn.setBackgroundColor(baseActivity.getResources().getColor(color));
        deal_input_num_view.setBackgroundColor(baseActivity.getResources().getColor(color));
        deal_input_num_view_up.setBackgroundColor(baseActivity.getResources().getColor(color));
        // The order-type view ends hidden and the switch label reads "限价委托". makeSureBuyType2Num
        // maps that label to "0" when it is passed as the first argument.
        deal_swith_shijia_tv.setVisibility(View.GONE);
        buySwitchTV.setText("限价委托");
    }

    public static final String DEAL_PREFERENCES_NAME = "dealPreferences";

    public static final String DEAL_BUYING_LAST_SYMBOL = "dealBuyingLastSymbol";

    public static final String DEAL_SELLING_LAST_SYMBOL = "dealSellingLastSymbol";
}
