/*
 * Entrust form for debt repurchase that hides the price row, accepts any price and adds a money
 * line. Once code info loads, it sends a bank capital query through mHandler. When the reply
 * reaches processOtherData, the enable balance is read and posted to the handler to fill the money
 * text. Clearing the form empties that text.
 */
package com.wellebex.trade.other.debtswap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

public class DebtRepurchaseTradeNormalEntrustView extends
		HsTradeNormalEntrustView {
	private TextView moneyTv;

	public DebtRepurchaseTradeNormalEntrustView(Context context) {
		super(context);
	}

	public DebtRepurchaseTradeNormalEntrustView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public DebtRepurchaseTradeNormalEntrustView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inflate(Context context) {
		// loadViews is called right after inflating this custom layout, so the views it looks up
		// must exist in trade_debt_repurchase_entrust_view.
		inflate(context, R.layout.trade_debt_repurchase_entrust_view, this);
		loadViews();
	}

	@Override
	protected void loadViews() {
		super.loadViews();
		moneyTv = (TextView) findViewById(R.id.money_tv);
		findViewById(R.id.priceRow).setVisibility(View.GONE);
	}

	@Override
	public boolean checkPrice() {
		// Always passes because the price row is hidden and no price is entered.
		return true;
	}

	@Override
	public void doClearData(boolean isChangePage) {
		super.doClearData(isChangePage);
		moneyTv.setText("");
	}

	@Override
	protected void onCodeInfoLoaded() {
		super.onCodeInfoLoaded();
		// Runs after the base handling, so each newly loaded code triggers a fresh balance query.
		queryMoney();
	}

	private void queryMoney() {
		BankCapitalQuery query = new BankCapitalQuery();
		query.setMoneyType("0");
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}

	@Override
	protected void processOtherData(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 405: // 查询银行资金余额
			final BankCapitalQuery query = new BankCapitalQuery(
					event.getMessageBody());
			final String enableBalance = query.getEnableBalance();
			// The text is set inside a Runnable posted to mHandler, not directly in this callback.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					moneyTv.setText(enableBalance);
				}
			});
			break;

		default:
			break;
		}
	}
}
