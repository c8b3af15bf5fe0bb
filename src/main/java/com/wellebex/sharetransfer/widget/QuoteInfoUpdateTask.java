/*
 * Refreshes the entrust view's quote fields from its current stock and the strings passed in. The
 * latest price and previous close are shown to three decimals, the change text gets a sign and
 * colour, three extra fields are shown for one code type, and the layer text is set last. Does
 * nothing when the owner has no stock.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.common.utils.ColorUtils;
import com.wellebex.winner.business.utils.NumberUtil;

/**
 * 实时行情信息的显示更新任务
 *
 */
final class QuoteInfoUpdateTask implements Runnable {


    final TransferTradeNormalEntrustView owner;

    final String volumeText;
    final String amplitudeText;
    final String turnoverText;
    final String changeText;
    final String layerText;

    QuoteInfoUpdateTask(final TransferTradeNormalEntrustView entrustView, final String change,
                        final String amplitude, final String turnover, final String volume, final String layer) {
        owner = entrustView;
        changeText = change;
        amplitudeText = amplitude;
        turnoverText = turnover;
        volumeText = volume;
        layerText = layer;
    }

    public final void run() {
        if (owner.stock != null) {
            //最新
            owner.newPriceView.setText(NumberUtil.numberToDecimal( owner.stock
                    .getNewPriceStr(), 3));
            // The colour comes from comparing the latest price with the previous close.
            int colorRes = ColorUtils.getColor(owner.stock.getNewPrice(),
                    owner.stock.getPrevClosePrice());
            owner.newPriceView.setTextColor(colorRes);
            //昨收
            owner.lastClosePriceView.setText(NumberUtil.numberToDecimal( String.valueOf(owner.stock.getPrevClosePrice()), 3));

            int color0 = ColorUtils.getColor(owner.stock.getNewPrice(),
                    owner.stock.getPrevClosePrice());

            // A "+" is prefixed only when that colour equals 0xffF24957, so "1.25%" becomes
            // "+1.25%". For any other colour the change text is shown as given.
            if ((colorRes != 0xff07a75a) && (colorRes == 0xffF24957)) {

                StringBuilder sb = new StringBuilder();
                sb.append("+").append(changeText);
                owner.upDownPercentView.setText(sb.toString());
            } else {
                owner.upDownPercentView.setText(changeText);
            }
            owner.upDownPercentView.setTextColor(color0);

            //仅代码类型 7176 显示以下字段
            if(owner.stock.getCodeType() == 7176){
                owner.referPriceView.setText(amplitudeText);
                // Any amplitude text other than "--" must parse as a float, or Float.parseFloat
                // throws. The parsed value is coloured against the previous close.
                if(!"--".equals(amplitudeText)){
                    int color = ColorUtils.getColor(Float.parseFloat(amplitudeText),
                            owner.stock.getPrevClosePrice());
                    owner.referPriceView.setTextColor(color);
                }
                owner.matchAmountView.setText(turnoverText);
                owner.unmatchAmountView.setText(volumeText);
            }else{
                owner.referPriceView.setText("--");
                owner.matchAmountView.setText("--");
                owner.unmatchAmountView.setText("--");
            }

            //所在层
            owner.codeNameWidget.getmLayer().setText(layerText);
        }

    }
}
