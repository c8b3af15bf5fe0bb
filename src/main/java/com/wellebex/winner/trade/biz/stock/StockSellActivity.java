/*
 * Sell-order screen that routes both the sellable-amount query and the order itself through a
 * SellSeatHandler instead of the base request calls. Choosing a holding row can force a seat
 * value, which is cleared again on reset. submit validates the order, gives the handler the amount
 * and shows the confirmation. sendSubmitRequest then sends the sell and resets the form on
 * success. Before sending, getWaringMessage checks the price against the daily limits and the
 * amount against the sellable amount and the lot size.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.SellSeatHandler;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

public class StockSellActivity extends SellEntrustActivity {
	/**
	 * When the handler reports results, the progress dialog closes, holdings are requeried and the
	 * entrust button is enabled again.
	 */
	protected SellSeatHandler seatHandler = new SellSeatHandler(this) {
		@Override
		protected void receiveMsg(int resultSize) {
			StockSellActivity.this.dismissProgressDialog();
			StockSellActivity.this.requestChiCang();
			StockSellActivity.this.setEntrustEnable(true);
		};
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stock_buystock_activity, getMainLayout());

	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		setEntrustBsType("2");
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托卖出";
	}

		@Override
		protected void requestChiCang() {
			// Reloads the holdings list, passing whether the session is a margin trade.
			TradeRequestAPI.querySTStocks(mHandler, null,TradeAccountUtils.isMarginTrade());
		}

	@Override
	protected void queryEnableAmount(String price) {
		// Replaces the base lookup, so the shared canQueryAmount path also goes through the seat
		// handler.
		seatHandler.querySellable(mHandler, (HsTradeNormalEntrustView) mTradeNormalEntrustView, mTradeNormalEntrustView.getCode(), mTradeNormalEntrustView
				.getStockAccount(), mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getEntrustProp(), price);
	}

	@Override
	protected void submit() {
		if (validate()) {
			// The handler receives the amount before the confirmation is built, and
			// getSubmitConfirmMessage asks it whether the order is split.
			seatHandler.initAmount(mTradeNormalEntrustView.getAmount());
			showAlterBeforeTradeSubmit(null);
		}
	}

	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		showProgressDialog();
		// The given packet is not used. All order fields come from the entrust view.
		seatHandler.doSell(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getCode(), mTradeNormalEntrustView.getAmount(),
				mTradeNormalEntrustView.getPrice(), mTradeNormalEntrustView.getStockAccount());
		// The success listener is registered after doSell has been called. On success the whole
		// form is reset.
		seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {
			public void success() {
				reset(true);
			}
		});
	}

	@Override
	protected void reset(boolean all) {
		super.reset(all);
		// Clears any seat forced by a holding click, so the next order is not tied to it.
		seatHandler.setForceSeatNo(null);
	}

	@Override
	protected void doChiCangItemClick(String code, String seatNo, String io) {
		super.doChiCangItemClick(code, seatNo, io);
		// The clicked holding's io value becomes the forced seat for the next sell.
		seatHandler.setForceSeatNo(io);
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	protected String getSubmitConfirmMessage() {
		String ret = super.getSubmitConfirmMessage();
		// Adds a note line when the handler reports that the order will be sent as multiple
		// entrusts.
		if (seatHandler.isMutiply()) {
			ret += "\r\n" + getString(R.string.trade_more_entrust);
		}
		return ret;
	}

	@Override
	protected String getWaringMessage(String price) {
		String errorMsg = "";
		// The limit check runs only when a quote is present and both limits are non-zero.
		if (quoteSimpleStockInfoPacket != null && quoteSimpleStockInfoPacket.getUpperLimit() != 0.0f
				&& quoteSimpleStockInfoPacket.getLowerLimit() != 0.0f) {
			float f_price = Float.valueOf(price);
			if (f_price > quoteSimpleStockInfoPacket.getUpperLimit()) {
				errorMsg = "委托价格高于涨停价，交易可能不会成功";
			} else if (f_price < quoteSimpleStockInfoPacket.getLowerLimit()) {
				errorMsg = "委托价格低于跌停价，交易可能不会成功";
			}
		}
		// The amount checks run only when the price produced no warning. An empty string return
		// means no warning.
		if (Tools.isTrimEmpty(errorMsg)) {
			int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
			if (amount > StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0)) {
				errorMsg = "数量异常，交易可能不会成功.";
			}
			// The amount must be a whole number of lots. For example, with a lot of 100, an amount
			// of 250 leaves 50 and is flagged. A non-numeric amount counts as 0 and passes this
			// check.
			if (mStock.getHand() != 0 && amount % mStock.getHand() != 0) {
				errorMsg = "数量异常，交易可能不会成功.";
			}
		}
		return errorMsg;
	}

}
