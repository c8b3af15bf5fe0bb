/*
 * Builds the table cells for quote list screens: each create overload turns one row of market data
 * into an array of DataAdapter.DataElement objects that carry text, text size, color and gravity.
 * For a QuoteMacsSortPacket row, the caller passes column ids from the constants below. create
 * reads raw packet fields by number, derives values such as change, percent change, volume ratio
 * or book value, and scales prices by the shared priceUnint using the shared DecimalFormat.
 * updateData writes real-time push values back into the same packet fields so that the next create
 * shows them. sortByManual re-runs create on each row to get a numeric sort key and returns the
 * row order, and the remaining overloads lay out forex rows, global index rows and placeholder
 * rows.
 */
package com.wellebex.winner.tools;

import android.view.Gravity;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.DataAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.DataAdapter.DataElement;
import com.wellebex.winner.model.StockDataModel;
import com.bridelia.event.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortListFactory {
  /**
   * Column ids for the fileds array of create and for sortByManual; they are numbered separately
   * from the packet field numbers passed to getSortFieldDataToStr, and 51 and 54 to 61 are
   * unassigned. DEFAULT is 0xff narrowed to byte, so its value is -1, and it yields an empty-text
   * cell.
   */
  public static final byte DEFAULT = (byte) 0xff;
  public static final byte STOCK_NAME = 0; // 股票名称
  public static final byte STOCK_CODE = 1; // 股票代码
  public static final byte NEW_PRICE = 2; // 最新价
  public static final byte UP_DOWN_VALUE = 3; // 涨跌额
  public static final byte UP_DOWN_PERSENT = 4; // 涨跌幅
  public static final byte PREVCLOSEPRICE = 5; // 昨收盘
  public static final byte BARGIN_VOLUME = 6; // 成交量
  public static final byte BARGIN_VALUE = 7; // 成交额
  public static final byte MAXPRICE = 8; // 最高价
  public static final byte MINPRICE = 9; // 最低价
  public static final byte AMPLITUDE = 10;//振幅
  public static final byte RISE_SPEED = 11;//涨速
  public static final byte CHANGE_HAND = 12;// 换手
  public static final byte VOLUME_RATIO = 13;// 量比
  public static final byte ENTRUST_RATIO = 14;
  public static final byte EARNINGS_RADIO = 15;
  public static final byte BOOK_VALUE = 16;
  public static final byte DAY_INCREASING = 17;
  public static final byte TOTAL_HANDS = 18;
  public static final byte POSITIONS = 19;           // 仓量
  public static final byte SETTLEMENT_PRICE = 20;    // 结算价
  public static final byte TODAY_OPEN_PRICE = 21;    // 今开
  public static final byte MAX_PRICE = 22;           // 最高
  public static final byte MIN_PRICE = 23;           // 最低
  public static final byte PRE_SETTLEMENT = 24;      // 昨结
  public static final byte NET_VALUE = 25;           // 净值
  public static final byte ACCUMULATED_NET = 26;     // 累计净值
  public static final byte DEADLINE = 27;            // 到期日期
  public static final byte PREVIOUS_NET_VALUE = 28;  // 前收净值
  public static final byte DDX_DDX1 = 29;            // DDX
  public static final byte DDX_DDX3 = 30;            // DDX3
  public static final byte DDX_DDX10 = 31;           // DDX10
  public static final byte DDX_FUNDMAIN = 32;        // DDX主力
  public static final byte BLOCK_UP_NUM = 33;        // 领涨家数
  public static final byte BLOCK_DOWN_NUM = 34;      // 领跌家数
  public static final byte BLOCK_WEIGHT_RATIO = 35;  // 权重比
  public static final byte BLOCK_NAME = 36;          // 板块名称
  public static final byte BLOCK_CODE = 37;          // 板块代码
  public static final byte BLOCK_UP_PRECENT = 38;    // 领涨股上涨比例
  public static final byte BLOCK_DOWN_PRECENT = 39;  // 领跌股下跌比例
  public static final byte RISE_CODE = 40;           // 领涨股代码
  public static final byte RISE_NAME = 41;           // 领涨股名称
  public static final byte RISE_NAME_CODE = 42;           // 领涨股名称代码
  public static final byte BUY = 43;           // 买入价
  public static final byte SELL = 44;           // 卖出价
  public static final byte OPTION_CODE = 45;           // 期权代码
  public static final byte OPTION_EXERCISE_DATE = 46;           // 期权行权日
  public static final byte OPTION_EXERCISE_PRICE = 47;           // 期权行权价
  public static final byte BLOCK_FALL_NAME_CODE = 48;           // 领跌股名称代码
  public static final byte BLOCK_FALL_CODE = 49;           // 领跌股代码
  public static final byte BLOCK_FALL_NAME = 50;           // 领跌股名称
  public static final byte BUYPRICE1 = 52;           // 买一价
  public static final byte BUYCOUNT1 = 53;           // 买一量
  public static final byte SELLPRICE1 = 62;           // 卖一价
  public static final byte SELLCOUNT1 = 63;           // 卖一量
  /**
   * Shared formatter, replaced by each create on a sort packet from that row's code info;
   * formateData, getUpDownValue and the BARGIN_VALUE column use whichever formatter was set last,
   * so they depend on create having run for the current row first.
   */
  static DecimalFormat format;
  /**
   * Divisor between raw packet prices and displayed prices, shared by all calls: create sets it
   * from the security type when one is found and otherwise keeps the previous value, and
   * updateData sets it from Tool.getPriceUnit. With 1000, a raw price of 10500 displays as 10.5.
   */
  static int priceUnint = 1000;
  /**
   * Computed once when the class loads, by converting the dimension resources from pixels to dp;
   * titleSize is used for name cells and contentSize for values.
   */
  private static float titleSize = Tool.pxToDp(Tool.getDimensionPixelSize(R.dimen.font_small));
  private static float contentSize = Tool.pxToDp(Tool.getDimensionPixelSize(R.dimen.font_smaller));
  /**
   * Resolved once at class load; red marks positive values and green negative ones in the
   * sign-colored columns, and yellowColor is the fixed color of volume-like columns.
   */
  static int yellowColor = ColorUtils.getColor(R.color._454545);
  static int red = ColorUtils.getColor(R.color.title_bg_red);
  static int green = ColorUtils.getColor(R.color.title_bg_green);
  /**
   * Number of cells produced by the forex and global index create overloads, 4 and 16; these must
   * stay in step with those methods.
   */
  public static int InfoForexQueryDataElementLength = 4;
  public static int InfoGlobalStockIndexQueryDataElementLength = 16;


  /**
   * Substitutes "0.0" for a missing field so that the following Float or Double parse gets a
   * number.
   */
  private static String getNoNullValue(String str) {
    return str == null ? "0.0" : str;
  }

  /**
   * Builds a DDX cell from packet field num: the text is shown as it stands and is colored by
   * comparing its value with zero, so "-0.35" gets the falling color. A missing field makes
   * Float.parseFloat throw, which create's outer catch handles.
   */
  public static DataElement processDDX(QuoteMacsSortPacket ansMacsSortDataPacket, byte num) {
    String content = ansMacsSortDataPacket.getSortFieldDataToStr(num);
    return SortListFactory.getValueByColor(content, ColorUtils.getColor(Float.parseFloat(content), 0f));
  }

  /**
   * Renders the packet's current row into one cell per entry of fileds, in the same order, and
   * returns null only when the packet or fileds is null. An exception while building columns ends
   * the loop; the outer catch then pads with empty cells from the first unfilled position, so the
   * array length still equals fileds.length. The calls from getTitleVaule and getValueByTag
   * re-enter this same method and reassign format and priceUnint.
   */
  public static DataElement[] create(QuoteMacsSortPacket mAnsMacsSortDataPacket, byte[] fileds) {
    ArrayList<DataElement> dataCollection = new ArrayList<DataElement>();
    if (mAnsMacsSortDataPacket == null || fileds == null)
      return null;
    try {
      // hand starts at 1 so that volume / hand leaves volume unchanged when field 72 is absent;
      // the numeric locals start at 0, which the zero checks below turn into "--" cells.
      int hand = 1;
      float newPrice = 0, prevClosePrice = 0, preSettlePrice = 0, max = 0, min = 0, volume = 0, tempPre = 0;
      double money = 0;
      OptionInfo info = null;
      CodeInfo key = mAnsMacsSortDataPacket.getCodeInfo();
      // Failures while reading the base values are only printed; the loop still runs with whatever
      // was parsed before the failure and zeros for the rest.
      try {
        format = QuoteSimpleInitPacket.getDecimalFormat(key);

        // Field 49 feeds newPrice, field 2 the previous close, field 77 the previous settlement,
        // and fields 47 and 48 the high and low; all of them stay in raw packet units and are
        // divided by priceUnint only when formatted.
        String temp = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 49);
        if (temp != null) {
          newPrice = Float.valueOf(temp);
        }
        temp = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 2);
        if (temp != null) {
          prevClosePrice = Float.valueOf(temp);
        }
        temp = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 77);
        if (temp != null) {
          preSettlePrice = Float.valueOf(temp);
        }
        if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 47) !=
            null) {
          max = Float.valueOf(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 47));
        }
        if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 48) !=
            null) {
          min = Float.valueOf(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 48));
        }
        temp = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 50);
        // The lot size from field 72 applies only outside market 8192 and code type 9729; a
        // non-positive value falls back to 1, and kind 0 multiplies it by 100.
        if (key.getMarket() != 8192 && key.getCodeType() != 9729) {
          if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 72) !=
              null) {
            hand = Integer.valueOf(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 72));
            hand = hand > 0 ? hand : 1;
            if (key.getKind() == 0)
              hand *= 100;
          }
        }
        // Example: kind 0 outside market 8192 with field 50 = 5000 and field 72 = 1 gives volume
        // 500000 and hand 100, so BARGIN_VOLUME shows 5000 before unit formatting.
        if (temp != null) {
          volume = Float.valueOf(getNoNullValue(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 50)));
          if (key.getKind() == 0 && key.getMarket() != 8192)
            volume *= 100;
        }
        // Turnover is multiplied by 100 only for kind 0 in market 4096.
        if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 51) !=
            null) {
          money = Double.valueOf(getNoNullValue(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 51)));
          if (key.getKind() == 0 && key.getMarket() == 4096)
            money *= 100;
        }
        //期权产品没有前收，用前结
        boolean isFuture = Tool.isFutures(key) | Tool.isOuterDisc(key) | Tool.isStockOption(key.getCodeType());
        tempPre = isFuture ? preSettlePrice : prevClosePrice;

        // A missing security type leaves priceUnint at the value from the previous call rather
        // than resetting it.
        SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(key.getCodeType());
        if (secuType != null) {
          priceUnint = secuType.priceUnit;
        }
        // Field 117 is cast to OptionInfo only for stock options; otherwise info stays null and
        // the option columns keep the "--" cell.
        if (Tool.isStockOption(key.getCodeType())) {
          info = (OptionInfo) mAnsMacsSortDataPacket.getSortFieldData((byte) 117);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      DataElement dataElement = null;
      for (int i = 0; i < fileds.length; i++) {
        // A column that builds nothing shows "--", so later columns keep their positions.
        dataElement = getNullDataElement();
        // Each case builds a fresh cell that replaces the placeholder; ids with no case here, such
        // as OPTION_CODE, BUY, SELL and NET_VALUE, keep "--".
        switch (fileds[i]) {
          case DEFAULT:
            dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement("");
            break;
          // Name text from field 1 goes through Tool.ToDBC and trim and takes the larger
          // titleSize.
          case STOCK_NAME:
            String value = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 1);
            if (value != null) {
              value = Tool.ToDBC(value).trim();
            }
            dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(value, titleSize);
            dataElement.setGravity(android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dataElement.setColor(ColorUtils.getColor(R.color.stock_name_color));
            break;
          // The code comes from the packet's CodeInfo rather than a sort field, so it is present
          // even when the sort fields are not.
          case STOCK_CODE:
            dataElement = getValueBySize(mAnsMacsSortDataPacket.getCodeInfo().getCode(), contentSize);
            dataElement.setGravity(android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dataElement.setColor(ColorUtils.getColor(R.color.stock_code_color));
            break;
          // Raw price text is colored against tempPre; a zero price, which includes a missing or
          // unparsed field 49, shows "--", and any other price is divided by priceUnint.
          case NEW_PRICE:
            dataElement = getValueBySizeAndColor("" + newPrice, contentSize, ColorUtils.getColor(newPrice, tempPre));
            if (Tool.isFloatZero(newPrice)) {
              dataElement.setContent("--");
            } else
              formateData(dataElement, priceUnint);
            break;
          // getUpDownValue formats the raw difference and formateData then divides it: 10500
          // against 10000 with priceUnint 1000 gives 500, which is shown as 0.5 in the current
          // format.
          case UP_DOWN_VALUE:
            dataElement = getValueBySizeAndColor(getUpDownValue(newPrice, tempPre), contentSize, ColorUtils.getColor(newPrice, tempPre));
            formateData(dataElement, priceUnint);
            break;
          // No priceUnint division is needed here because the unit cancels in the ratio.
          case UP_DOWN_PERSENT:
            String upDownPrecent = getUpDownPercent(newPrice, tempPre);
            dataElement = getValueBySizeAndColor(upDownPrecent, contentSize, ColorUtils.getColor(newPrice, tempPre));
            break;
          // Field 2 is shown divided by priceUnint in a fixed gray, not compared with anything.
          case PREVCLOSEPRICE:
            dataElement = getValueBySize(mAnsMacsSortDataPacket, (byte) 2, contentSize);
            formateData(dataElement, priceUnint);
            dataElement.setColor(0xFF454545);
            break;
          // The quotient is wrapped in BigDecimal before Tool.numberToStringWithUnit shortens it
          // to two decimals.
          case BARGIN_VOLUME:
            dataElement = getValueBySizeAndColor(Tool.numberToStringWithUnit("" + new BigDecimal(volume / hand), 2), contentSize, yellowColor);
            break;
          case BARGIN_VALUE:
            // format.format runs before the unit conversion, so the cell text is the formatted
            // number that formateDataWithUnitMoney parses again.
            dataElement = getValueBySizeAndColor(format.format(money), contentSize, yellowColor);
            formateDataWithUnitMoney(dataElement, 1);
            break;
          // The high and low columns show "--" while there is no latest price; otherwise they are
          // colored against tempPre, not against the latest price.
          case MAXPRICE:
          case MAX_PRICE:
            if (Tool.isFloatZero(newPrice)) {
              dataElement = getValue("--");
            } else {
              dataElement = getValueBySizeAndColor(String.valueOf(max), contentSize, ColorUtils.getColor(max, tempPre));
              formateData(dataElement, priceUnint);
            }
            break;
          case MINPRICE:
          case MIN_PRICE:
            if (Tool.isFloatZero(newPrice)) {
              dataElement = getValue("--");
            } else {
              dataElement = getValueBySizeAndColor(String.valueOf(min), contentSize, ColorUtils
                  .getColor(min, tempPre));
              formateData(dataElement, priceUnint);
            }
            break;
          // The amplitude comes from QuoteAlgorithm.calculateZhenFu with the raw tempPre, max and
          // min, and is shown with the shared percent format and a "%" suffix.
          case AMPLITUDE:
            if (Tool.isFloatZero(newPrice)) {
              dataElement = getValue("--");
            } else {
              float zhengfu = QuoteAlgorithm.calculateZhenFu(tempPre, max, min);
              dataElement = getValueBySizeAndColor(Tool.getPersentDecimalFormat().format(zhengfu) + "%", contentSize, yellowColor);
            }
            break;
          // Field 106 is colored by its sign and gets "%" appended to its raw text.
          case RISE_SPEED:
            dataElement = getValueBySizeColorForValue(mAnsMacsSortDataPacket, (byte) 106, contentSize);
            if (dataElement != null) {
              dataElement.setContent(dataElement.getContent() + "%");
            }
            break;
          // The share base is field 12 for kind 2 and field 14 otherwise; it is multiplied by
          // 10000 and passed with the scaled volume, not divided by hand, to
          // QuoteAlgorithm.calculateChangeHand.
          case CHANGE_HAND:
            float capitalizationTotal = 0;
            if (key.getKind() == 2) {
              if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 12) != null) {
                capitalizationTotal = Float.valueOf(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 12));
              }
            } else {
              if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 14) != null) {
                capitalizationTotal = Float.valueOf(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 14));
              }
            }
            capitalizationTotal *= 10000;
            StockDataModel changeHandModel = QuoteAlgorithm.calculateChangeHand(volume, capitalizationTotal);
            dataElement = getValueBySizeAndColor(changeHandModel.value, contentSize, yellowColor);
            break;
          // Field 3 is parsed as a long and field 93 supplies the time argument. When the market
          // derived from the code type is 8192, hand is set to 1 here, and because hand is shared
          // by the whole loop, any BARGIN_VOLUME column after this one in fileds also divides by
          // 1.
          case VOLUME_RATIO:
            String strFiveVol = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 3);
            float fiveVol = 0;
            int time = 0;
            String strTime = mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 93);
            if (strFiveVol != null) {
              fiveVol = Long.valueOf(strFiveVol);
            }
            if (strTime != null) {
              time = Integer.valueOf(strTime);
            }
            if (MarketTypeUtils.MakeMarket(key.getCodeType()) == 8192) {
              hand = 1;
            }
            StockDataModel liangbiModel = QuoteAlgorithm.calculateLiangBi(fiveVol, volume / hand, time, key);
            dataElement = getValueBySizeAndColor(liangbiModel.value, contentSize, yellowColor);
            break;
          // Without field 72 the cell is "--"; otherwise the five buy and five sell quantities,
          // fields 53 to 61 and 63 to 71 in steps of two, are summed and handed to
          // QuoteAlgorithm.calculateEntrustRatio, which also supplies the color. A missing
          // quantity makes Integer.parseInt throw, which ends the row in the outer catch.
          case ENTRUST_RATIO:
            if (mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 72) == null) {
              dataElement = getNullDataElement();
              break;
            }
            int buyCount1 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 53));
            int buyCount2 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 55));
            int buyCount3 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 57));
            int buyCount4 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 59));
            int buyCount5 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 61));

            int sellCount1 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 63));
            int sellCount2 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 65));
            int sellCount3 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 67));
            int sellCount4 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 69));
            int sellCount5 = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 71));
            int buyCount = buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5;
            int sellCount = sellCount1 + sellCount2 + sellCount3 + sellCount4 + sellCount5;
            StockDataModel stockDataModel = QuoteAlgorithm.calculateEntrustRatio(buyCount, sellCount);
            dataElement = getValueBySizeAndColor(stockDataModel.value, contentSize, stockDataModel.color);
            break;
          // Fields 40 and 7 must both be present, or Float.parseFloat throws; the price is passed
          // already divided by priceUnint, while max and tempPre stay raw.
          case EARNINGS_RADIO:
            float financePerIncome = Float.parseFloat(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 40));
            float currentQuarter = Float.parseFloat(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 7));
            StockDataModel earningsRadio = QuoteAlgorithm.calculateEarningsRadio(key,
                financePerIncome, currentQuarter, max, tempPre, newPrice / priceUnint);
            dataElement = getValueBySizeAndColor(earningsRadio.value, contentSize, earningsRadio.color);
            break;
          // Example: a raw price of 20000 with field 41 = 4 and priceUnint 1000 gives 5, colored
          // red. Index types, as judged by the three checks, and a zero field 41 show "--"; the
          // configuration switch chooses NumberUtil formatting or the code's own decimal format.
          case BOOK_VALUE:
            float financePerAssets = Float.parseFloat(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 41));
            float tmp = newPrice / financePerAssets / priceUnint;
            int color = 0xFF454545;
            if (tmp < 0) {
              color = green;
            } else if (tmp > 0) {
              color = red;
            }
            if (!isStockIndex(key) && !isFutureIndex(key) && !isHKStockIndex(key) && financePerAssets != 0) {
              String content;
              if (WinnerApplication.getInstance().getRequirmentConfig().isSupportFangZhengTrade())
                content = NumberUtil.numberToDecimal(Float.valueOf(tmp));
              else {
                content = QuoteSimpleInitPacket.getDecimalFormat(mAnsMacsSortDataPacket.getCodeInfo()).format(tmp);
              }
              dataElement = getValueBySizeAndColor(content, contentSize, color);
            } else {
              dataElement = getNullDataElement();
            }
            break;
          // Field 98 minus field 84, both parsed as int, shortened to two decimals by
          // Tool.numberToStringWithUnit.
          case DAY_INCREASING:
            int position = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 98));
            int prePosition = Integer.parseInt(mAnsMacsSortDataPacket.getSortFieldDataToStr((byte) 84));
            String result = Tool.numberToStringWithUnit(String.valueOf(position - prePosition), 2);
            dataElement = getValueBySizeAndColor(result, contentSize, yellowColor);
            break;
          // These columns show their packet field text as it stands; only the price columns among
          // them pass through formateData.
          case TOTAL_HANDS:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 50, contentSize, yellowColor);
            break;
          case POSITIONS:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 98, contentSize, yellowColor);
            break;
          case SETTLEMENT_PRICE:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 78, contentSize, yellowColor);
            formateData(dataElement, priceUnint);
            break;
          // The first color is replaced at once: the open price text is parsed and compared with
          // tempPre while still raw, before formateData divides it. A missing field 46 makes
          // Float.valueOf throw.
          case TODAY_OPEN_PRICE:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 46, contentSize, ColorUtils.getColor(max, tempPre));
            dataElement.setColor(ColorUtils.getColor(Float.valueOf(dataElement.getContent()), tempPre));
            formateData(dataElement, priceUnint);
            break;
          // This uses the value parsed before the loop, so a missing field 77 shows zero in the
          // current format rather than "--".
          case PRE_SETTLEMENT:
            dataElement = getValue("" + preSettlePrice);
            dataElement.setColor(0xFF454545);
            formateData(dataElement, priceUnint);
            break;
          // Fields 102 to 105 each become a sign-colored DDX cell.
          case DDX_DDX1:
            dataElement = processDDX(mAnsMacsSortDataPacket, (byte) 102);
            break;
          case DDX_DDX3:
            dataElement = processDDX(mAnsMacsSortDataPacket, (byte) 103);
            break;
          case DDX_DDX10:
            dataElement = processDDX(mAnsMacsSortDataPacket, (byte) 104);// DDX10
            break;
          case DDX_FUNDMAIN:
            dataElement = processDDX(mAnsMacsSortDataPacket, (byte) 105);
            break;
          // The counts from fields 94 and 95 are shown as they stand, in the fixed rising and
          // falling colors.
          case BLOCK_UP_NUM:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 94, contentSize, red);
            break;
          case BLOCK_DOWN_NUM:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 95, contentSize, green);
            break;
          // Field 112 is a fraction multiplied by 100, so "0.1234" becomes "12.34%"; a missing
          // field is treated as 0.0 for the text.
          case BLOCK_WEIGHT_RATIO:
            dataElement = getValueBySizeColorForValue(mAnsMacsSortDataPacket, (byte) 112, contentSize);
            String data = dataElement.getContent();
            if (data == null) {
              data = "0.0";
            }
            dataElement.setContent(new DecimalFormat("#0.00").format(Float.parseFloat(data) * 100) + "%");
            break;
          // The block name and code are left-aligned like the stock name and code, and the check
          // after the switch keeps them that way.
          case BLOCK_NAME:
            dataElement = getValueBySize(mAnsMacsSortDataPacket, (byte) 113, titleSize);
            dataElement.setGravity(android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dataElement.setColor(ColorUtils.getColor(R.color.stock_name_color));
            break;
          case BLOCK_CODE:
            dataElement = getValueBySize(mAnsMacsSortDataPacket, (byte) 114, contentSize);
            dataElement.setColor(ColorUtils.getColor(R.color.stock_code_color));
            dataElement.setGravity(android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL);
            break;
          // Fields 110 and 111 are integers divided by 10, so "253" becomes "25.3%" and a missing
          // field becomes "0.0%".
          case BLOCK_UP_PRECENT:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 110, contentSize, red);
            String dataUp = dataElement.getContent();
            if (dataUp == null) {
              dataUp = "0";
            }
            dataElement.setContent(new DecimalFormat("#0.0").format((Long.parseLong(dataUp) / 10f)) + "%");
            break;
          case BLOCK_DOWN_PRECENT:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 111, contentSize, green);
            String dataDown = dataElement.getContent();
            if (dataDown == null) {
              dataDown = "0";
            }
            dataElement.setContent(new DecimalFormat("#0.0").format((Long.parseLong(dataDown) / 10f)) + "%");
            break;
          // Fields 108 and 109 hold CodeInfo objects, so only their code text is shown; a missing
          // object leaves "--".
          case RISE_CODE:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 108) != null) {
              dataElement = getCodeInfoBySize(mAnsMacsSortDataPacket, (byte) 108, contentSize);
              dataElement.setColor(0xFF454545);
            }
            break;
          case BLOCK_FALL_CODE:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 109) != null) {
              dataElement = getCodeInfoBySize(mAnsMacsSortDataPacket, (byte) 109, contentSize);
              dataElement.setColor(0xFF454545);
            }
            break;
          case RISE_NAME:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 116) != null) {
              dataElement = getValueBySize(mAnsMacsSortDataPacket, (byte) 116, contentSize);
              dataElement.setColor(0xFF454545);
            }
            break;
          // Requires fields 116 and 108, then re-enters create with the column ids RISE_NAME and
          // RISE_CODE to stack name over code in one cell; BLOCK_FALL_NAME_CODE does the same with
          // fields 119 and 109 and the ids BLOCK_FALL_NAME and BLOCK_FALL_CODE.
          case RISE_NAME_CODE:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 116) != null) {
              if (mAnsMacsSortDataPacket.getSortFieldData((byte) 108) != null) {
                dataElement = getTitleVaule(mAnsMacsSortDataPacket, (byte) 41, (byte) 40, titleSize, contentSize);
                dataElement.setColor(0xFF454545);
              }
            }
            break;
          case OPTION_EXERCISE_DATE:
            if (info != null) {
              dataElement = getValueBySize(String.valueOf(info.getOptionExerciseDate()), contentSize);
            }
            break;
          // The exercise price is a raw int, colored against preSettlePrice and then divided by
          // priceUnint.
          case OPTION_EXERCISE_PRICE:
            if (info != null) {
              int price = info.getExercisePrice();
              dataElement = getValueBySizeAndColor(String.valueOf(price), contentSize, ColorUtils.getColor(price, preSettlePrice));
              formateData(dataElement, priceUnint);
            }
            break;
          case BLOCK_FALL_NAME_CODE:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 119) != null) {
              if (mAnsMacsSortDataPacket.getSortFieldData((byte) 109) != null) {
                dataElement = getTitleVaule(mAnsMacsSortDataPacket, (byte) 50, (byte) 49, titleSize, contentSize);
                dataElement.setColor(0xFF454545);
              }
            }
            break;
          case BLOCK_FALL_NAME:
            if (mAnsMacsSortDataPacket.getSortFieldData((byte) 119) != null) {
              dataElement = getValueBySize(mAnsMacsSortDataPacket, (byte) 119, contentSize);
              dataElement.setColor(0xFF454545);
            }
            break;
          // The first-level bid and ask quantities show raw text, while the two prices are divided
          // by priceUnint.
          case BUYCOUNT1:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 53, contentSize, yellowColor);
            break;
          case BUYPRICE1:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 52, contentSize, yellowColor);
            formateData(dataElement, priceUnint);
            break;
          case SELLPRICE1:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 62, contentSize, yellowColor);
            formateData(dataElement, priceUnint);
            break;
          case SELLCOUNT1:
            dataElement = getValueBySizeAndColor(mAnsMacsSortDataPacket, (byte) 63, contentSize, yellowColor);
            break;
        }
        // Every cell except the stock and block name and code columns is right-aligned.
        if (dataElement != null) {
          if (fileds[i] != STOCK_CODE && fileds[i] != STOCK_NAME && fileds[i] != BLOCK_CODE && fileds[i] != BLOCK_NAME) {
            dataElement.setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
          }
          dataCollection.add(dataElement);
        }
      }
    } catch (Exception e) {
      // Only the message is printed; padding starts at dataCollection.size(), so the column that
      // threw and every column after it become empty right-aligned cells.
      System.out.println(e.getMessage());
      for (int i = 0; i < fileds.length; i++) {
        if (i >= dataCollection.size()) {
          DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement("");
          if (fileds[i] != SortListFactory.STOCK_CODE && fileds[i] != SortListFactory.STOCK_NAME && fileds[i] != BLOCK_CODE && fileds[i] != BLOCK_NAME) {
            dataElement.setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
          }
          dataCollection.add(dataElement);
        }
      }
    }
    return dataCollection.toArray(new DataElement[0]);
  }

  /**
   * Builds one composite cell whose children are the cells create makes for column ids first and
   * second on the same row; the first child gets fTitle and the second fContent, and both are
   * right-aligned. Because it calls create again, format and priceUnint are recomputed for the
   * row.
   */
  private static DataElement getTitleVaule(QuoteMacsSortPacket ansMacsSortDataPacket, byte first, byte second, float fTitle, float fContent) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement();
    DataElement[] elements = SortListFactory.create(ansMacsSortDataPacket, new byte[]{first, second});
    if (elements.length >= 2) {
      elements[0].setTextSize(fTitle);
      elements[1].setTextSize(fContent);
      elements[0].setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      elements[1].setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
    dataElement.setDataElementList(elements);
    return dataElement;
  }

  /**
   * True only for market 8192 with kind 0; together with the two checks below it suppresses the
   * BOOK_VALUE column.
   */
  private static boolean isHKStockIndex(CodeInfo codeInfo) {
    if (8192 == codeInfo.getMarket()) {
      int kind = codeInfo.getKind();
      return kind == 0;
    }
    return false;
  }

  /**
   * True only for market 4096 with kind 0.
   */
  private static boolean isStockIndex(CodeInfo codeInfo) {
    return codeInfo.getMarket() == 4096 && codeInfo.getKind() == 0;
  }

  /**
   * True only for market 16384 with kind 1 or 4.
   */
  private static boolean isFutureIndex(CodeInfo codeInfo) {
    if (16384 == codeInfo.getMarket()) {
      int kind = codeInfo.getKind();
      return 1 == kind || 4 == kind;
    }
    return false;
  }


  /**
   * Turns one rendered cell back into a float for sorting: percent-style columns lose their last
   * character, unit-suffixed columns go back to plain numbers through Tool.stringToNumber, and
   * "--" or "-" become Float.MIN_VALUE. Float.MIN_VALUE is the smallest positive float, so such
   * cells sort between zero and positive values. Any other text must parse as a float, or
   * parseFloat throws.
   */
  private static float getValueByTag(QuoteMacsSortPacket ansMacsSortDataPacket, byte field) {
    DataElement[] dataElement = create(ansMacsSortDataPacket, new byte[]{field});
    String result = dataElement[0].getContent();
    switch (field) {
      case UP_DOWN_PERSENT:
      case ENTRUST_RATIO:
      case RISE_SPEED:
      case AMPLITUDE:
      case BLOCK_WEIGHT_RATIO:
      case BLOCK_UP_PRECENT:
      case BLOCK_DOWN_PRECENT:
        // Removes one trailing character, so "5.00%" becomes "5.00"; for "--" it leaves "-", which
        // the final check also maps.
        result = result.substring(0, result.length() - 1);
        break;
      case BARGIN_VOLUME:
      case BARGIN_VALUE:
      case DAY_INCREASING:
        result = String.valueOf(Tool.stringToNumber(result));
        break;
      default:
        break;
    }
    return "--".equals(result) || "-".equals(result) ? Float.MIN_VALUE : Float.parseFloat(result);
  }

  /**
   * The "--" placeholder in contentSize and a neutral gray.
   */
  private static DataElement getNullDataElement() {
    return getValueBySizeAndColor("--", contentSize, 0xFF454545);
  }

  /**
   * Divides by the unit passed in and formats with the shared format, so 10500 with 1000 becomes
   * 10.5; null and "--" text is left untouched.
   */
  private static void formateData(DataElement dataElement, int priceUnint) {
    if (dataElement.getContent() != null) {
      if (!dataElement.getContent().equals("--")) {
        dataElement.setContent(format.format(Float.valueOf(dataElement.getContent()) / priceUnint));
      }
    }
  }

  /**
   * Multiplies by the factor given (create passes 1), formats, then shortens to two decimals; null
   * content would make Double.valueOf throw.
   */
  private static void formateDataWithUnitMoney(DataElement dataElement, int priceUnint) {
    dataElement.setContent(Tool.numberToStringWithUnit(format.format(Double.valueOf(dataElement.getContent()) * priceUnint), 2));
  }

  /**
   * Example: 10.5 against 10 gives 0.5 × 100 / 10, shown as "5.00%"; Math.abs keeps the sign of
   * the change when the base is negative, and a zero price or base gives "--".
   */
  public static String getUpDownPercent(float newPrice, float prevClosePrice) {
    String content = "--";
    if (Tool.isFloatZero(prevClosePrice) || Tool.isFloatZero(newPrice)) {
      content = "--";
    } else {
      content = new DecimalFormat("#0.00").format((newPrice - prevClosePrice) * 100 / Math.abs(prevClosePrice)) + "%";
    }
    return content;
  }

  /**
   * Uses the shared format, so create must have set it first; zero inputs give "--".
   */
  private static String getUpDownValue(float newPrice, float prevClosePrice) {
    if (Tool.isFloatZero(prevClosePrice) || Tool.isFloatZero(newPrice)) {
      return "--";
    } else {
      return format.format(newPrice - prevClosePrice);
    }
  }

  /**
   * These overloads wrap packet field text or plain text in new cells; of the packet variants,
   * only getValueBySize trims the text.
   */
  protected static DataElement getValue(QuoteMacsSortPacket ansMacsSortDataPacket, byte field) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(ansMacsSortDataPacket.getSortFieldDataToStr(field));
    return dataElement;
  }

  protected static DataElement getValueBySize(QuoteMacsSortPacket ansMacsSortDataPacket, byte field, float size) {
    String value = ansMacsSortDataPacket.getSortFieldDataToStr(field);
    if (value != null) {
      value = value.trim();
    }
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(value, size);
    return dataElement;
  }

  /**
   * The field must hold a CodeInfo, or the cast fails; a null field throws when getCode is called.
   */
  protected static DataElement getCodeInfoBySize(QuoteMacsSortPacket ansMacsSortDataPacket, byte field, float size) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(((CodeInfo) ansMacsSortDataPacket.getSortFieldData(field)).getCode(), size);
    return dataElement;
  }

  /**
   * The color comes from the value, with a missing field read as 0: the white resource for zero,
   * red above zero, green below. The cell text is the field as read, which may be null.
   */
  protected static DataElement getValueBySizeColorForValue(QuoteMacsSortPacket ansMacsSortDataPacket, byte field, float size) {
    String field3 = ansMacsSortDataPacket.getSortFieldDataToStr(field);
    if (field3 == null)
      field3 = "0";
    Float temp = Float.parseFloat(field3);
    int color = ColorUtils.getColor(R.color.white);
    if (!Tool.isFloatZero(temp)) {
      if (temp > 0)
        color = red;
      else
        color = green;
    }
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance())
        .new DataElement(ansMacsSortDataPacket.getSortFieldDataToStr(field), size, color);
    return dataElement;
  }

  protected static DataElement getValueByColor(QuoteMacsSortPacket ansMacsSortDataPacket, byte field, int color) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(ansMacsSortDataPacket.getSortFieldDataToStr(field), color);
    return dataElement;
  }

  protected static DataElement getValueBySizeAndColor(QuoteMacsSortPacket ansMacsSortDataPacket, byte field, float size, int color) {
    DataElement dataElement = getValueBySize(ansMacsSortDataPacket, field, size);
    dataElement.setColor(color);
    return dataElement;
  }

  protected static DataElement getValue(String content) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(content);
    return dataElement;
  }

  protected static DataElement getValueBySize(String content, float size) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(content, size);
    return dataElement;
  }

  protected static DataElement getValueByColor(String content, int color) {
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement(content, color);
    return dataElement;
  }

  private static DataElement getValueBySizeAndColor(String content, float size, int color) {
    DataElement dataElement = getValueBySize(content, size);
    dataElement.setColor(color);
    return dataElement;
  }

  /**
   * Returns the packet's row positions in sorted order of column filed, or null for the stock code
   * and name columns. Each row is selected with setIndex and rendered through getValueByTag, so
   * afterwards the index is left on the last row and format and priceUnint reflect that row. A
   * type of true sorts the largest first: values 3, 7, 5 give {1, 2, 0}.
   */
  public static int[] sortByManual(QuoteMacsSortPacket macsSortDataPacket, byte filed, boolean type) {
    if (filed != SortListFactory.STOCK_CODE && filed != SortListFactory.STOCK_NAME) {
      ArrayList<SortListFactory.SortType> collection = new ArrayList<SortListFactory.SortType>();
      // The comparator used is the last row's SortType, or this empty one when there are no rows;
      // only its up flag matters for compare. Collections.sort is stable, so equal values keep
      // their row order.
      SortType sortType = new SortListFactory().new SortType();
      for (int i = 0; i < macsSortDataPacket.getDataSize(); i++) {
        macsSortDataPacket.setIndex(i);
        sortType = new SortListFactory().new SortType(i, getValueByTag(macsSortDataPacket, filed));
        collection.add(sortType);
      }
      sortType.setSortType(type);
      Collections.sort(collection, sortType);
      int map[] = new int[collection.size()];
      for (int i = 0; i < map.length; i++) {
        map[i] = collection.get(i).index;
      }
      return map;
    } else {
      return null;
    }
  }

  /**
   * Copies the real-time fields named in codeInfoType from autoPacket into sortPacket under the
   * field numbers that create reads, so the next create on that row shows them. Prices are
   * multiplied by priceUnint to return to raw units: 10.5 with a unit of 1000 is stored as
   * "10500.0". Ids without a case write nothing.
   */
  public static void updateData(QuoteMacsSortPacket sortPacket, QuoteRtdAutoPacket autoPacket, byte[] codeInfoType) {
    CodeInfo codeInfo = autoPacket.getCodeInfo();
    // Sets the shared priceUnint, which also affects later formatting by create until create finds
    // a security type.
    priceUnint = (int) Tool.getPriceUnit(codeInfo);

    for (byte field : codeInfoType) {
      String value = null;
      byte sortField = 0;
      switch (field) {
        case SortListFactory.NEW_PRICE:
          sortField = 49;
          value = String.valueOf(autoPacket.getNewPrice() * priceUnint);
          break;
        case SortListFactory.BARGIN_VOLUME:
          sortField = 50;
          long volume = autoPacket.getTotalDealAmount();
          value = String.valueOf(volume);
          break;
        case SortListFactory.BARGIN_VALUE:
          sortField = 51;
          float money = autoPacket.getTotalAmountOfMoney();
          value = String.valueOf(money);
          break;
        case SortListFactory.MAXPRICE:
        case SortListFactory.MAX_PRICE:
          sortField = 47;
          value = String.valueOf(autoPacket.getMaxDealPrice() * priceUnint);
          break;
        case SortListFactory.MINPRICE:
        case SortListFactory.MIN_PRICE:
          sortField = 48;
          value = String.valueOf(autoPacket.getMinDealPrice() * priceUnint);
          break;
        // ENTRUST_RATIO writes field 72 and the ten quantity fields 53 to 71 itself, then clears
        // value so that the common write after the switch is skipped.
        case SortListFactory.ENTRUST_RATIO:
          sortField = 72;
          if (codeInfo.getKind() == 0 && codeInfo.getMarket() != 8192) {
            // The per-hand amount is written unscaled here, because create already scales the lot
            // size by 100 for kind 0.
            value = String.valueOf(autoPacket.getPerHandAmount());
          } else {
            value = String.valueOf(autoPacket.getPerHandAmount());
          }
          sortPacket.setSortFieldData(sortField, value);
          sortField = 53;
          value = String.valueOf(autoPacket.getBuyCount1());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 55;
          value = String.valueOf(autoPacket.getBuyCount2());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 57;
          value = String.valueOf(autoPacket.getBuyCount3());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 59;
          value = String.valueOf(autoPacket.getBuyCount4());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 61;
          value = String.valueOf(autoPacket.getBuyCount5());
          sortPacket.setSortFieldData(sortField, value);

          sortField = 63;
          value = String.valueOf(autoPacket.getSellCount1());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 65;
          value = String.valueOf(autoPacket.getSellCount2());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 67;
          value = String.valueOf(autoPacket.getSellCount3());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 69;
          value = String.valueOf(autoPacket.getSellCount4());
          sortPacket.setSortFieldData(sortField, value);
          sortField = 71;
          value = String.valueOf(autoPacket.getSellCount5());
          sortPacket.setSortFieldData(sortField, value);
          value = null;
          break;
        // TOTAL_HANDS writes field 50, the same field as BARGIN_VOLUME, but uses the string form
        // of the amount.
        case SortListFactory.TOTAL_HANDS:
          sortField = 50;
          value = String.valueOf(autoPacket.getTotalDealAmountStr());
          break;
        case SortListFactory.POSITIONS:
          sortField = 98;
          value = String.valueOf(autoPacket.getChiCangLiang());
          break;
        case SortListFactory.SETTLEMENT_PRICE:
          sortField = 78;
          value = String.valueOf(autoPacket.getSettlementPrice() * priceUnint);
          break;
      }
      if (value != null) {
        sortPacket.setSortFieldData(sortField, value);
      }
    }

  }

  /**
   * Produces the 4 cells counted by InfoForexQueryDataElementLength: local currency name, local
   * currency, new price, and one composite cell holding the base currency name and code. The first
   * two are left-aligned; from the third on, a composite cell aligns each of its children right
   * instead of itself.
   */
  public static DataElement[] create(InfoForexQuery ansInfoForexQuery) {
    ArrayList<DataElement> dataCollection = new ArrayList<DataElement>();
    dataCollection.add(getValueBySize(ansInfoForexQuery.getLocalCurrencyName(), contentSize));
    dataCollection.add(getValueBySize(ansInfoForexQuery.getLocalCurrency(), contentSize));
    dataCollection.add(getValueBySize(ansInfoForexQuery.getNewPrice(), contentSize));
    DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement();
    dataElement.setDataElementList(new DataElement[]{
        getValueBySize(ansInfoForexQuery.getBaseCurrencyName(), contentSize),
        getValueBySize(ansInfoForexQuery.getBaseCurrency(), contentSize)
    });
    dataCollection.add(dataElement);
    for (int i = 0; i < 2; i++) {
      dataCollection.get(i).setGravity(android.view.Gravity.LEFT);
    }
    for (int i = 2; i < dataCollection.size(); i++) {
      DataElement dataElement1 = dataCollection.get(i);
      DataElement[] temp = dataElement1.getDataElementList();
      if (temp != null) {
        for (DataElement d : temp) {
          d.setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
      } else {
        dataElement1.setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      }
    }
    return dataCollection.toArray(new DataElement[0]);
  }

  /**
   * Produces the 16 cells counted by InfoGlobalStockIndexQueryDataElementLength. The close, change
   * and growth cells share one color taken from the sign of the growth value; high and low are
   * colored against the close, and several others use the yellow resource. If one of the four
   * parses fails, the rest are skipped: color1 stays -1, which as an ARGB int is 0xFFFFFFFF, and
   * the unparsed prices stay 0.
   */
  public static DataElement[] create(InfoGlobalStockIndexQuery mGlobalDataSet) {
    ArrayList<DataElement> dataCollection = new ArrayList<DataElement>();
    int color = ColorUtils.getColor(R.color.yellow);
    float prePrice = 0, maxPrice = 0, minPrice = 0;
    int color1 = -1;
    try {
      prePrice = Float.valueOf(mGlobalDataSet.getEnClose());
      maxPrice = Float.valueOf(mGlobalDataSet.getEnMax());
      minPrice = Float.valueOf(mGlobalDataSet.getEnMin());
      color1 = ColorUtils.getColor(Float.valueOf(mGlobalDataSet.getEnPriceGrowth()), 0f);
    } catch (Exception e) {
    }
    dataCollection.add(getValueBySize(mGlobalDataSet.getSimpleName(), contentSize));
    dataCollection.add(getValueBySize(mGlobalDataSet.getCode(), contentSize));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnClose(), contentSize, color1));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnPriceUp(), contentSize, color1));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnPriceGrowth() + "%", contentSize, color1));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnIndexbase(), contentSize, color));
    dataCollection.add(getValueBySize(mGlobalDataSet.getIndexbaseDate(), contentSize));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnBalance(), contentSize, color));
    dataCollection.add(getValueBySize(mGlobalDataSet.getEnOpen(), contentSize));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnMax(), contentSize, ColorUtils.getColor(maxPrice, prePrice)));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnMin(), contentSize, ColorUtils.getColor(minPrice, prePrice)));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnMarketValue(), contentSize, color));
    dataCollection.add(getValueBySizeAndColor(mGlobalDataSet.getEnWeightedAverage(), contentSize, color));
    dataCollection.add(getValueBySize(mGlobalDataSet.getEndDate(), contentSize));
    dataCollection.add(getValueBySize(mGlobalDataSet.getSimplePinyin(), contentSize));
    dataCollection.add(getValueBySize(mGlobalDataSet.getRegion(), contentSize));
    for (int i = 0; i < 2; i++) {
      dataCollection.get(i).setGravity(android.view.Gravity.LEFT);
    }
    for (int i = 2; i < dataCollection.size(); i++) {
      dataCollection.get(i).setGravity(android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
    return dataCollection.toArray(new DataElement[0]);
  }

  /**
   * Two cells: "--" and then the code at pos, or "--" when pos is at or past the end of the list;
   * only the upper bound is checked.
   */
  public static DataElement[] create(ArrayList<CodeInfo> mStockList, int pos) {
    ArrayList<DataElement> dataCollection = new ArrayList<DataElement>();
    dataCollection.add(getValueBySize("--", contentSize));
    if (pos < mStockList.size()) {
      dataCollection.add(getValueBySize(mStockList.get(pos).getCode(), contentSize));
    } else {
      dataCollection.add(getValueBySize("--", contentSize));
    }
    return dataCollection.toArray(new DataElement[0]);
  }

  /**
   * Returns size placeholder cells; a zero or negative size gives an empty array.
   */
  public static DataElement[] createDefault(int size) {
    ArrayList<DataElement> dataCollection = new ArrayList<DataElement>();
    for (int i = 0; i < size; i++) {
      dataCollection.add(getValueBySize("--", contentSize));
    }
    return dataCollection.toArray(new DataElement[0]);
  }

  /**
   * Pairs a row index with its sort value and also serves as the comparator; as an inner class,
   * each instance is created through a SortListFactory instance. With up true, compare puts larger
   * values first, and equal values or NaN compare as 0.
   */
  public class SortType implements Comparator<SortType> {
    int index;
    float value;
    private boolean up;

    public SortType() {
    }

    public SortType(int index, float value) {
      this.index = index;
      this.value = value;
    }

    @Override
    public int compare(SortType s1, SortType s2) {
      int i = this.up ? -1 : 1;
      if (s1.value > s2.value) {
        return i;
      } else if (s1.value < s2.value) {
        return -i;
      }
      return 0;
    }

    public void setSortType(boolean type) {
      this.up = type;
    }
  }
}
