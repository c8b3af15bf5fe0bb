/*
 * Handles the protocol transfer screen's buttons: clearing the code, stepping the amount by 1000,
 * stepping the price by 0.01, and submitting. The amount and price steps run only when a stock is
 * selected. Each step clamps at zero and writes the result back into its edit text.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;

import java.text.DecimalFormat;

final class ProtocolClickListener implements View.OnClickListener {
	final ProtocolEachBuyActivity activity;

	ProtocolClickListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (v.getId() == R.id.clear_code_img) {
			ProtocolEachBuyActivity.clearStockInfo(activity, true);
		} else if (v.getId() == R.id.number_add_bt || v.getId() == R.id.number_reduce_bt) {
			if (activity.stock != null) {
				final String amtStr = activity.amountEdit.getText().toString();
				int amount = 0;
				try {
					// toInteger falls back to 0 for empty or non-numeric text, so add from a blank
					// field gives 1000.
					amount = StringUtils.toInteger(amtStr, 0);
				} catch (Exception e) {
					amount = 0;
				}

				if (v.getId() == R.id.number_add_bt) {
					amount += 1000;
				} else if (v.getId() == R.id.number_reduce_bt) {
					amount -= 1000;
				}
				final int num = amount >= 0 ? amount : 0;
				activity.amountEdit.setText(String.valueOf(num));
			}
		} else if (v.getId() == R.id.price_add_bt || v.getId() == R.id.price_reduce_bt) {
			if (activity.stock != null) {
				final String priceText;
				double price = 0.0;
				priceText = activity.priceEdit.getText().toString();
				try {
					price = Tools.stringToNumber(priceText);
				} catch (Exception e) {
					price = 0.0;
				}
				if (v.getId() == R.id.price_add_bt) {
					price += 0.01;
				} else if (v.getId() == R.id.price_reduce_bt) {
					price -= 0.01;
				}
				// Example: a price of 0.005 reduced by 0.01 is -0.005, clamped to 0.0, and shown
				// as 0.00.
				double finalPrice = price < 0 ? 0.0 : price;
				// Three-board codes get two fixed decimals. 12.3 plus 0.01 is 12.310000000000002
				// in floating point and is shown as 12.31. Other codes use the format
				// QuoteSimpleInitPacket gives for their code info.
				if (activity.stock.getCodeInfo() != null
						&& Tools.isThreeBoad(activity.stock.getCodeInfo().getCodeType())) {
					DecimalFormat df = new DecimalFormat("0.00");
					activity.priceEdit.setText(df.format(finalPrice));
				} else {
					final DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(activity.stock
							.getCodeInfo());
					activity.priceEdit.setText(df.format(finalPrice));
				}
			}
		} else if (v.getId() == R.id.submit_button) {
			ProtocolEachBuyActivity.submitEntrust(activity);
		}
	}
}
