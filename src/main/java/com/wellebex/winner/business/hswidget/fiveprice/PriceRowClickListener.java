/*
 * Click handler shared by all ten order-book rows. It reads the row's second child as a TextView,
 * and if a listener is set and the text is not blank, it reports the text and the child's tag,
 * parsed as an int direction.
 */
package com.wellebex.winner.business.hswidget.fiveprice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;

final class PriceRowClickListener implements View.OnClickListener {
	final FivePriceInfoView view;

	PriceRowClickListener(FivePriceInfoView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		// Rows with fewer than two children are ignored.
		if(((LinearLayout)v).getChildCount() > 1) {
			TextView textView = (TextView)((LinearLayout)v).getChildAt(1);
			if(view.priceSelectedListener != null && !Tools.isTrimEmpty(textView.getText())) {
				view.priceSelectedListener.onSelected(textView.getText().toString(), Integer.parseInt(textView.getTag().toString()));
			}

		}
	}
}
