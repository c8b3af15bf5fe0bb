/*
 * A sell-style entrust page for debt swap that reuses the stock sell page. It has its own layout,
 * a blank direction name, a "--" amount label and an OK button titled 委托. The sellable-amount
 * query and the submit both go through the seat handler with the same type code, and a successful
 * submit resets the page.
 */
package com.wellebex.trade.other.debtswap;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.model.SellSeatHandler;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

public class DebtSwapPage extends TradeStockEntrustSellPage {
	public DebtSwapPage(Context context, TabViewPagerController tabController) {
		super(context, tabController);
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.trade_stock_debt_swap_activity, this);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		mEntrustBsName = "";
		mTradeNormalEntrustView.setEnableAmountLabel("--");
		entrustBsType = "1";
		setOkButtonStyle(0, "委托");
	}

	@Override
	protected void queryEnableAmount(String code) {
		// Reads code, account and exchange type from the entrust view, and the code argument is
		// passed last alongside them.
		seatHandler.querySellable(mHandler,
				(HsTradeNormalEntrustView) mTradeNormalEntrustView,
				mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getStockAccount(),
				mTradeNormalEntrustView.getExchangeType(), "7", code);
	}

	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		// The packet built by the base page is not used here; doSell builds the order from the
		// entrust view's exchange type, code, amount and account.
		seatHandler.doSell("7", mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getAmount(), "1",
				mTradeNormalEntrustView.getStockAccount());
		// Registered on each submit, after doSell has been called; on success the form is reset,
		// including the page change.
		seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {

			@Override
			public void success() {
				reset(true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
