/*
 * Steps the price input up or down by the owner's spread on the add or subtract button, then
 * writes it back with a decimal format chosen from the stock. Nothing happens without a stock, or
 * while the price text contains 市, which the code's own comment marks as the market-price state.
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;

import java.text.DecimalFormat;

/**
 * 增减价格的点击事件
 *
 */
final class PriceStepClickListener implements View.OnClickListener {

    final TransferTradeNormalEntrustView widget;

    PriceStepClickListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    public final void onClick(View v) {
        if (widget.stock != null) {
            String price = widget.priceEdit.getText().toString();
            if (!price.contains("市")) { //非市价状态
                double spread = widget.getSpread();

                // An unparseable price leaves 0, so adding to unreadable text gives just the
                // spread.
                double sPrice = 0;
                try {
                    sPrice = Tools.stringToNumber(price);
                } catch (Exception e) {
                }

                if (v.getId() == R.id.price_add) {
                    sPrice = sPrice + spread;
                } else if (v.getId() == R.id.price_sub) {
                    sPrice = sPrice - spread;
                }
                // Prices never go below zero: "0.00" minus a 0.01 spread gives -0.01, which is
                // clamped to 0 and shown as "0.00".
                if (sPrice < 0) {
                    sPrice = 0;
                }

                //判断股票类型
                if (widget.stock.getCodeInfo() != null &&
                        Tools.isThreeBoad(widget.stock.getCodeInfo().getCodeType())) {
                    //判断小数位数
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Codes for which Tools.isThreeBoad is true use two decimals, or three when
                    // the code starts with "42". For example, 10.000 plus a 0.001 spread on such a
                    // code shows "10.001".
                    if (widget.getCode() != null) {
                        if (widget.getCode().startsWith("42")) {
                            df = new DecimalFormat("0.000");
                        }
                    }
                    widget.priceEdit.setText(df.format(sPrice));

                } else {
                    widget.priceEdit.setText(QuoteSimpleInitPacket.getDecimalFormat(widget
                            .stock.getCodeInfo()).format(sPrice));
                }
            }
        }
    }
}
