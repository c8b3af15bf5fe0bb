/*
 * Steps the share amount on a transfer entrust page up or down by 1000 when its add or reduce
 * button is clicked. The result is posted to the page's handler for display. The step runs only
 * when a stock is set, and an amount containing 市 is left as it is.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;

import com.wellebex.hs_sharetransfer.R;

import java.text.DecimalFormat;

final class AmountAdjustClickListener implements View.OnClickListener {
	final AbstractTransferEntrustPage page;

	AmountAdjustClickListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	public final void onClick(View v) {
		if (page.stock != null) {
			int amount = 0;
			final String numStr = page.entrustView.getAmount();
			if (!numStr.contains("市")) {
				try {
					amount = Integer.parseInt(numStr);
				} catch (Exception e1) {
					// Text that does not parse counts as 0, so pressing add on an empty field
					// gives 1000.
					amount = 0;
				}
				if (v.getId() == R.id.number_add_bt) {
					amount += 1000;
				} else if (v.getId() == R.id.number_reduce_bt) {
					amount -= 1000;
				}
				// Clamps at zero: 500 reduced by 1000 gives -500, which is shown as 0.
				final int num = amount >= 0 ? amount : 0;
				if (page.stock.getCodeInfo() != null) {
					DecimalFormat df = new DecimalFormat("0");
					page.handler.post(new AmountUpdateRunnable(this, num));
				}
			}
		}
	}
}
