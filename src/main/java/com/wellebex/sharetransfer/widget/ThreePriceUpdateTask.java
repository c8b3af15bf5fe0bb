/*
 * Writes one real-time quote packet into a ThreePriceInfoView. It sets the prices of the three buy
 * and three sell levels with a decimal count taken from the stock, colours them against the
 * previous price, and fills in their amounts, showing "--" for a zero price or amount. It runs
 * only when the packet accepts the stock's code info, and it writes the view's TextView fields
 * directly, so the view posts it to its own handler.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;

import java.text.DecimalFormat;

/**
 * 盘口行情数据填充任务
 */
final class ThreePriceUpdateTask implements Runnable {

    final ThreePriceInfoView owner;
    final QuoteRealTimePacket packet;
    final Stock stock;

    ThreePriceUpdateTask(final ThreePriceInfoView threePriceInfoView,
                         final QuoteRealTimePacket quoteRealTimePacket, final Stock stockInfo) {
        owner = threePriceInfoView;
        packet = quoteRealTimePacket;
        stock = stockInfo;
    }

    public final void run() {
        // When setAnsCodeInfo returns false nothing is changed, and the widget keeps its previous
        // values.
        if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
            // Decimal places map to patterns: 0 gives "0", 1 gives "0.0", and so on up to 4, which
            // gives "0.0000". Any other size keeps "0.00". With 3 places, a price of 12.5 shows
            // "12.500".
            int pointSize = QuoteSimpleInitPacket.getDecimalPointSize(stock.getCodeInfo());
            DecimalFormat df = new DecimalFormat("0.00");

            if (pointSize == 2) {
                df = new DecimalFormat("0.00");
            } else if (pointSize == 3) {
                df = new DecimalFormat("0.000");
            } else if (pointSize == 0) {
                df = new DecimalFormat("0");
            } else if (pointSize == 1) {
                df = new DecimalFormat("0.0");
            } else if (pointSize == 4) {
                df = new DecimalFormat("0.0000");
            }

            // All six price texts are cleared to "--" first, then each level is set again from its
            // own value below.
            owner.buy1PriceView.setText("--");
            owner.buy2PriceView.setText("--");
            owner.buy3PriceView.setText("--");
            owner.sell1PriceView.setText("--");
            owner.sell2PriceView.setText("--");
            owner.sell3PriceView.setText("--");


            //价格
            float[] buyPrices = new float[5];
            // setAnsCodeInfo is called again before each group of reads. Of the five array slots
            // only indices 0 to 2 are filled and read, with index 0 as level 1.
            packet.setAnsCodeInfo(stock.getCodeInfo());
            buyPrices[0] = packet.getBuyPrice1();
            buyPrices[1] = packet.getBuyPrice2();
            buyPrices[2] = packet.getBuyPrice3();

            // Sell prices are read the same way, with level 1 at index 0.
            float[] sellPrices = new float[5];
            sellPrices[0] = packet.getSellPrice1();
            sellPrices[1] = packet.getSellPrice2();
            sellPrices[2] = packet.getSellPrice3();

            // This is the price used for colouring; for codes where Tools.isStockOption is true,
            // the previous settlement price replaces it.
            String prePriceStr = stock.getPrevPriceStr();
            if (Tools.isStockOption(stock.getCodeType())) {
                prePriceStr = stock.getPrevSettlementPriceStr();
            }

            //买1价
            if (buyPrices[0] != 0) {
                owner.buy1PriceView.setText(df.format(buyPrices[0]));
            } else {
                owner.buy1PriceView.setText("--");
            }

            //买2价
            if (buyPrices[1] != 0) {
                owner.buy2PriceView.setText(df.format(buyPrices[1]));
            } else {
                owner.buy2PriceView.setText("--");
            }

            //买3价
            if (buyPrices[2] != 0) {
                owner.buy3PriceView.setText(df.format(buyPrices[2]));
            } else {
                owner.buy3PriceView.setText("--");
            }

            //卖1价
            if (sellPrices[0] != 0) {
                owner.sell1PriceView.setText(df.format(sellPrices[0]));
            } else {
                owner.sell1PriceView.setText("--");
            }

            //卖2价
            if (sellPrices[1] != 0) {
                owner.sell2PriceView.setText(df.format(sellPrices[1]));
            } else {
                owner.sell2PriceView.setText("--");
            }

            //卖3价
            if (sellPrices[2] != 0) {
                owner.sell3PriceView.setText(df.format(sellPrices[2]));
            } else {
                owner.sell3PriceView.setText("--");
            }
            //颜色
            if (prePriceStr != null) {
                // Colours change only when a previous price string exists, and it must parse as a
                // float or Float.valueOf throws. Without it, all six price colours stay as they
                // were.
                float prePrice = Float.valueOf(prePriceStr);

                //买1价
                if (buyPrices[0] != 0) {
                    // A non-zero price is coloured by comparing it with the previous price. A zero
                    // price, shown as "--", gets the fixed colour 0xff454545, and the same rule
                    // holds for all six levels.
                    owner.buy1PriceView.setTextColor(
                            ColorUtils.getColor(buyPrices[0], prePrice));
                } else {
                    owner.buy1PriceView.setTextColor(0xff454545);
                }
                //买2价
                if (buyPrices[1] != 0) {
                    owner.buy2PriceView.setTextColor(
                            ColorUtils.getColor(buyPrices[1], prePrice));
                } else {
                    owner.buy2PriceView.setTextColor(0xff454545);
                }
                //买3价
                if (buyPrices[2] != 0) {
                    owner.buy3PriceView.setTextColor(
                            ColorUtils.getColor(buyPrices[2], prePrice));
                } else {
                    owner.buy3PriceView.setTextColor(0xff454545);
                }


                //卖1价
                if (sellPrices[0] != 0) {
                    owner.sell1PriceView.setTextColor(
                            ColorUtils.getColor(sellPrices[0], prePrice));
                } else {
                    owner.sell1PriceView.setTextColor(0xff454545);
                }
                //卖2价
                if (sellPrices[1] != 0) {
                    owner.sell2PriceView.setTextColor(
                            ColorUtils.getColor(sellPrices[1], prePrice));
                } else {
                    owner.sell2PriceView.setTextColor(0xff454545);
                }
                //卖3价
                if (sellPrices[2] != 0) {
                    owner.sell3PriceView.setTextColor(
                            ColorUtils.getColor(sellPrices[2], prePrice));
                } else {
                    owner.sell3PriceView.setTextColor(0xff454545);
                }
            }

            //买量
            long[] buyCounts = new long[5];
            // Counts are multiplied by the packet's per-hand amount only when Tools.isHK is true
            // for the code type, and by 1 otherwise. For example, 20 at 500 per hand gives 10000.
            int buyRate = 1;
            packet.setAnsCodeInfo(stock.getCodeInfo());
            if (Tools.isHK(stock.getCodeType())) {
                buyRate = packet.getPerHandAmount();
            }
            buyCounts[0] = packet.getBuyCount1() * buyRate;
            buyCounts[1] = packet.getBuyCount2() * buyRate;
            buyCounts[2] = packet.getBuyCount3() * buyRate;

            //卖量
            long[] sellCounts = new long[5];
            // Sell amounts use the same rate as the buy side.
            sellCounts[0] = packet.getSellCount1() * buyRate;
            sellCounts[1] = packet.getSellCount2() * buyRate;
            sellCounts[2] = packet.getSellCount3() * buyRate;

            //买1量
            if (packet.getBuyCount1() > 0) {
                // The level-1 buy and sell amounts are always refreshed. The zero check uses the
                // raw packet count, and a count of zero or less shows "--".
                owner.buy1AmountView.setText(
                        FormatUtils.formatFiveAmountVolume(buyCounts[0]));
            } else {
                owner.buy1AmountView.setText("--");
            }

            //卖1量
            if (packet.getSellCount1() > 0) {
                owner.sell1AmountView.setText(
                        FormatUtils
                                .formatFiveAmountVolume(sellCounts[0]));
            } else {
                owner.sell1AmountView.setText("--");
            }

            //港股和期货只更新一档数量
            if (!(Tools.isHK(stock.getCodeInfo()))
                    && !((Tools.isFutures(stock.getCodeInfo())))) {

                //买2量
                if (packet.getBuyCount2() > 0) {
                    // Levels 2 and 3 are refreshed only when the code is neither Tools.isHK nor
                    // Tools.isFutures. Otherwise those four amount views keep what they showed
                    // before, which is "--" after construction or clear.
                    owner.buy2AmountView.setText(
                            FormatUtils.formatFiveAmountVolume(buyCounts[1]));
                } else {
                    owner.buy2AmountView.setText("--");
                }

                //买3量
                if (packet.getBuyCount3() > 0) {
                    owner.buy3AmountView.setText(
                            FormatUtils
                                    .formatFiveAmountVolume(buyCounts[2]));
                } else {
                    owner.buy3AmountView.setText("--");
                }

                //卖2量
                if (packet.getSellCount2() > 0) {
                    owner.sell2AmountView.setText(
                            FormatUtils
                                    .formatFiveAmountVolume(sellCounts[1]));
                } else {
                    owner.sell2AmountView.setText("--");
                }

                //卖3量
                if (packet.getSellCount3() > 0) {
                    owner.sell3AmountView.setText(
                            FormatUtils
                                    .formatFiveAmountVolume(sellCounts[2]));
                } else {
                    owner.sell3AmountView.setText("--");
                }
            }
        }
    }
}
