/*
 * Result dialog that supplies its own layout through the parent's setContentView hook, with extra
 * name and amount views. show fills those two views first, then hands the title and message to the
 * parent's show.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

/**
 * 股份调拨结果对话框：在结果对话框上再显示调拨的证券名称和数量。
 */
public class TradeStockTransferDialog extends TradeEntrustResultDialog {

	public TradeStockTransferDialog(Context context) {
		super(context);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.trade_pbox_stock_transfer_dialog);
	}

	public void show(String title, String msg, String stockName, String amount) {
		((TextView) findViewById(R.id.stock_name_tv)).setText(stockName);
		((TextView) findViewById(R.id.amount_tv)).setText(amount);
		show(title, msg);
	}
}
