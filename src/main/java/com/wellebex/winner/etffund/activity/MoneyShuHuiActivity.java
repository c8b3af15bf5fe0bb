/*
 * Submits an ETF cash redemption by reusing the ShuHuiActivity screen and its mTradeETFshuhuiView.
 * It builds a CurrencyRedemptionPacket from that view and turns the reply into a dialog message.
 * When the reply carries no error, it also resets the form and reloads holdings.
 */
package com.wellebex.winner.etffund.activity;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.CurrencyRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;

/**
 * @Title: MoneyShuHuiActivity.java
 * @info 现金赎回
 */
public class MoneyShuHuiActivity extends com.wellebex.winner.etffund.activity.ShuHuiActivity {


	@Override
	public TablePacket getPacket() {
		CurrencyRedemptionPacket packet = new CurrencyRedemptionPacket();
		packet.setExchangeType(mTradeETFshuhuiView.getExchangeType());
		packet.setStockAccount(mTradeETFshuhuiView.getStockAccount());
		packet.setStockCode(mTradeETFshuhuiView.getCode());
		// Only the share amount is sent; no price or balance field is set here.
		packet.setEntrustAmount(mTradeETFshuhuiView.getAmount());
		return packet;
	}


	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		dismissProgressDialog();
		final CurrencyRedemptionPacket packet = new CurrencyRedemptionPacket(event.getMessageBody());

		String msg = "";
		if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			if (!Tools.isTrimEmpty(getEntrustNo(event))) {
				msg = " 委托号：" + getEntrustNo(event);
			}
			reset();
			requestChiCang();
			onEntrustSuccess();
		} else {
			msg = Tools.isTrimEmpty(packet.getErrorInfo()) ? "委托失败！" : packet
					.getErrorInfo();
		}
		// The dialog appears on both outcomes; a success whose entrust number is blank shows an
		// empty message.
		showInfoDialog(msg);// 显示提示框
		setEntrustEnable(true);
		return super.handleResponseData(event);
	}
}
