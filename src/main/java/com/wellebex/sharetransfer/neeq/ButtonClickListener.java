/*
 * Routes clicks on the buy/sell screen's controls to actions on the shared
 * NeeqBaseBuySellActivity: refreshing the code list, stepping the quantity or price field, or
 * submitting. Quantity and price steps run only once activity.stock is set. Each step reads the
 * current text of the edit field, adjusts the value and writes it back, so the edit fields
 * themselves hold the state.
 */
package com.wellebex.sharetransfer.neeq;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;

import java.text.DecimalFormat;

final class ButtonClickListener implements View.OnClickListener {
    final NeeqBaseBuySellActivity activity;

    ButtonClickListener(NeeqBaseBuySellActivity buysellactivity) {
        super();
        activity = buysellactivity;
    }

    @Override
    public final void onClick(View v) {
        // Each branch is chosen by the clicked view's id, so one listener instance can serve every
        // button on the screen.
        if (v.getId() == R.id.clear_code_img) {
            NeeqBaseBuySellActivity.updateCodeList(activity, true);
        } else if (v.getId() == R.id.number_add_bt || v.getId() == R.id.number_reduce_bt) {
            if (activity.stock != null) {
                String s = activity.numberEdit.getText().toString();
                int i = 0;
                try {
                    // If the text cannot be read as a number, i stays 0, so stepping up a blank
                    // field gives 1000.
                    i = StringUtils.toInteger(s, 0);
                } catch (Exception ex) {
                }
                if (v.getId() == R.id.number_add_bt)
                    i += 1000;
                else if (v.getId() == R.id.number_reduce_bt)
                    i -= 1000;
                // Clamping at zero means that stepping down from 500 gives 0, not -500.
                if (i < 0)
                    i = 0;
                activity.numberEdit.setText(String.valueOf(i));
            }
        } else if (v.getId() == R.id.price_add_bt || v.getId() == R.id.price_reduce_bt) {
            if (activity.stock != null) {
                String entrustPrice = activity.priceEdit.getText().toString();
                double price = 0;
                try {
                    // If the price text cannot be read, price stays 0, so the add button then
                    // shows 0.01.
                    price = Tools.stringToNumber(entrustPrice);
                } catch (Exception ex) {
                }
                if (v.getId() == R.id.price_add_bt) {
                    price += 0.01d;
                } else if (v.getId() == R.id.price_reduce_bt) {
                    price -= 0.01d;
                }
                // Keeps the price non-negative, so stepping down from 0.00 stays at 0.00.
                if (price < 0) {
                    price = 0;
                }
                // When Tools.isThreeBoad is true for the code type, the price always shows two
                // decimals. Other codes use the quote packet's format for their code info.
                if (activity.stock.getCodeInfo() != null && Tools.isThreeBoad(activity.stock.getCodeInfo().getCodeType())) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    activity.priceEdit.setText(df.format(price));
                } else {
                    DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(activity.stock.getCodeInfo());
                    activity.priceEdit.setText(df.format(price));
                }
            }
        } else if (v.getId() == R.id.submit_button) {
            activity.submit();
        }
    }
}
