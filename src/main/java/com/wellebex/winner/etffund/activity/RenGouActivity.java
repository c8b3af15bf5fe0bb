/*
 * Places an ETF subscription order as an entrust confirm packet with fixed side, property and type
 * codes. Submitting goes through the superclass path when Tools.isHCZQ() is true. Otherwise it
 * validates, then starts the eligibility check process with this security's details. entruest
 * shows the pre-submit alert built from the same packet that submission sends.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.etffund.views.TradeETFrengouView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;

/**
 * @info etf认购
 */
public class RenGouActivity extends ETFMainActivity {
	private TradeETFrengouView mTradeETFrengouView;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stock_rengou_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Set after the superclass init, so it replaces any function id assigned there.
		mEntrustFuncId = 302;
		mEntrustBsName = "认购";
		mAutoQueryEnableAmount = false;
		mTradeETFrengouView = (TradeETFrengouView) mTradeNormalEntrustView;
	}



	@Override
	public TablePacket getPacket() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType(mTradeETFrengouView.getExchangeType());
		packet.setStockCode(mTradeETFrengouView.getCode());
		packet.setStockAccount(mTradeETFrengouView.getStockAccount());
		packet.setEntrustAmount(mTradeETFrengouView.getAmount());
		packet.setEntrustPrice(mTradeETFrengouView.getPrice());
		// Side "1", property "3" from getEntrustProp, and type "0" are the same for every order
		// from this screen.
		packet.setEntrustBs("1");
		packet.setEntrustProp(getEntrustProp());
		packet.setEntrustType("0");
		return packet;
	}

	private String getEntrustProp() {
		return "3";
	}


	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		super.sendSubmitRequest(packet);
		// The view's money display is refreshed as soon as the superclass call returns.
		mTradeETFrengouView.refreshMoney();
	}


	@Override
	public void entruest() {
		super.entruest();
		showAlterBeforeTradeSubmit(getPacket());
	}


	@Override
	protected void submit() {
		if(Tools.isHCZQ()){
			super.submit();
		}else {
			if (validate()) {
                StockInfomation information = new StockInfomation(true, mTradeETFrengouView.getCode(),
						mTradeETFrengouView.getExchangeType(), mTradeETFrengouView.getStockAccount(),
						mTradeETFrengouView.getEntrustProp());
				// The business kind code is set on the shared process object before start, so this
				// check runs with it.
				stockEligPrincipleProcess.setEnEligBusiKind("0225");
				stockEligPrincipleProcess.start(information);
			}
		}
	}

}
