/*
 * Debt put-back screen built on the stock sell activity. It swaps in its own layout, relabels the
 * sellable amount as 可转, and sends both the amount query and the order through the seat handler
 * with its own type code. Submitting shows a progress dialog first, and the success listener
 * resets the form.
 */
package com.wellebex.trade.other.debtswap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.biz.stock.StockSellActivity;
import com.wellebex.winner.trade.model.SellSeatHandler;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

/**
 * 债券回售
 * 
 */
public class DebtSwapRequrchaseActivity extends StockSellActivity {
	@Override
	protected void onSetContentView(Context ctx, ViewGroup parent) {
		View.inflate(ctx, R.layout.trade_stock_debt_swap_repurchase_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Runs after super.onWellebexInitPage() so these settings replace the inherited sell-page
		// ones.
		mEntrustBsName = "";
		mTradeNormalEntrustView.setEnableAmountLabel("可转");
		setOkButtonStyle(1, "委托");
	}

	@Override
	protected void queryEnableAmount(String code) {
		// Same call shape as the debt-swap page; only the type code differs.
		seatHandler.querySellable(mHandler,
				(HsTradeNormalEntrustView) mTradeNormalEntrustView,
				mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getStockAccount(),
				mTradeNormalEntrustView.getExchangeType(), "8", code);
	}

	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		showProgressDialog();

		// The packet argument is ignored; the order is built from the entrust view's exchange
		// type, code, amount and account.
		seatHandler.doSell("8", mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getAmount(), "1",
				mTradeNormalEntrustView.getStockAccount());
		seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {

			@Override
			public void success() {
				reset(true);
			}
		});
	}
}
