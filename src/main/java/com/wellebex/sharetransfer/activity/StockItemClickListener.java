/*
 * When a code suggestion is picked, builds a new Stock from the query row at that position and
 * takes the row's exchange type. If both the name and the exchange type are non-blank, it loads
 * accounts, shows the name and requests quotes. Otherwise it shows a toast.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.toast.ToastTool;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
	final ProtocolEachBuyActivity activity;

	StockItemClickListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Clearing first removes the previous stock's info before the new selection replaces it.
		ProtocolEachBuyActivity.clearStockInfo(activity, false);
		activity.stockQuery.setIndex(pos);
		activity.stock = new Stock();
		// The stock type from the query row is narrowed to short for CodeInfo.
		activity.stock.setCodeInfo(new CodeInfo(activity.stockQuery.getStockCode(),
				(short) activity.stockQuery.getStockType()));
		activity.stock.setStockName(activity.stockQuery.getStockName());
		activity.exchangeType = activity.stockQuery.getExchangeType();
		if (activity.stockQuery.getStockName().trim().length() > 0
				&& activity.exchangeType.trim().length() > 0) {
			activity.initStockAccounts();
			activity.codeEdit.setRightText(activity.stockQuery.getStockName());
			activity.requestQuotes();
			// Only these six activity ids also request hs fields; other activities get accounts
			// and quotes alone.
			if (activity.getActivityId().equals("1-21-30-1-4")
					|| activity.getActivityId().equals("1-21-30-1-5")
					|| activity.getActivityId().equals("1-21-30-1-6")
					|| activity.getActivityId().equals("1-21-30-1-7")
					|| activity.getActivityId().equals("1-21-30-1-2")
					|| activity.getActivityId().equals("1-21-30-1-3")) {
				activity.stockQuery.getStockCode();
				activity.requestHsFields();
			}
		} else {
			ToastTool.showToast("无此代码");
		}
	}
}
