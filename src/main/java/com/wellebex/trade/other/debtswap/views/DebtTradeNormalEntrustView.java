/*
 * Entrust form variant that inflates its own debt layout, hides the price row and treats any price
 * as valid; all other behaviour comes from the base entrust view.
 */
package com.wellebex.trade.other.debtswap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

public class DebtTradeNormalEntrustView extends HsTradeNormalEntrustView {

	public DebtTradeNormalEntrustView(Context context) {
		super(context);
	}

	public DebtTradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DebtTradeNormalEntrustView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inflate(Context context) {
		inflate(context, R.layout.trade_debt_entrust_view, this);
		loadViews();
	}

	@Override
	protected void loadViews() {
		super.loadViews();
		// With the price row gone, checkPrice below returns true, so validation never fails on
		// price.
		findViewById(R.id.priceRow).setVisibility(View.GONE);
	}

	@Override
	public boolean checkPrice() {
		return true;
	}

}
