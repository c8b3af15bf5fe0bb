/*
 * Base helper tied to one trade page, exposing it as the page, as a Context and through its
 * network Handler, so replies reach that page's handler; onCreateEntrustViews returns null unless
 * overridden.
 */
package com.wellebex.winner.trade.tradepage;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class TradeBusiness {

	private AbstractTradePage tradeActivity;

	protected TradeBusiness(AbstractTradePage activity) {
		tradeActivity = activity;
	}

	protected AbstractTradePage getPage() {
		return tradeActivity;
	}

	protected Context getContext() {
		return tradeActivity;
	}

	protected Handler getHandler() {
		return tradeActivity.getHandler();
	}

	public View onCreateEntrustViews() {
		return null;
	}
}
