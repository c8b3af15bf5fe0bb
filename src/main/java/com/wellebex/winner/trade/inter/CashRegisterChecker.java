/*
 * Sets the session's "cash_isreg" user-info entry to "true" or "false" from a single trade
 * request, then calls the given callback. The flag is first forced to "false" and the request is
 * sent. The handler then rewrites the flag from whichever response arrives, keyed by function ID.
 * A network error leaves it "false". The callback fires once per handled response, and never for a
 * function ID other than 10481 or 7470.
 */
package com.wellebex.winner.trade.inter;

import android.annotation.SuppressLint;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

public final class CashRegisterChecker {
	/**
	 * Shared static state: each call overwrites it and the handler reads it later, so overlapping
	 * calls see the codes of the most recent call.
	 */
	static private String[] fundCodes;

	/**
	 * 检查现金类产品
	 */
	@SuppressLint("HandlerLeak")
	public static void checkCashRegister(ITCallBack callBack) {
		fundCodes = TradeTools.cashandNewWalletFilter(false);
		// Defaulting to "false" before sending means a slow, failed or unmatched reply never
		// leaves a stale "true" from an earlier check.
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getUserInfo().put("cash_isreg", "false");
		TradeRequestAPI.sendJYrequest(
				new TradePacket(103, 7470),
				new HsHandler() {
					@Override
					public final void hsHandleMessage(Message msg) {
						INetworkEvent event = (INetworkEvent) msg.obj;
						int functionID = event.getFunctionId();
						String flag = "false";
						// Gives "true" only if the status is "0" and the balance does not start
						// with "9000000000". For example, status "0" with balance "1500.00" gives
						// "true", while status "0" with "9000000000.00", or status "1", gives
						// "false".
						if (functionID == 10481) {
							TradePacket response = new TradePacket(event
									.getMessageBody());
							String reg = response
									.getInfoByParam("prodcashacct_status");
							String balance = response
									.getInfoByParam("prodcash_balance");
							if ("0".equals(reg)) {// 0:可用状态
								if (!balance.startsWith("9000000000")) {
									flag = "true";
								} else {
									flag = "false";
								}
							} else {
								flag = "false";
							}
							HsConfiguration.getInstance().getTradeConfig()
									.getCurrentSession().getUserInfo()
									.put("cash_isreg", flag);
							callBack.callback();
						}
						// Checks every row against every fund code; a matching row with status "0"
						// ends the search at once.
						if (functionID == 7470) {
							TradePacket response = new TradePacket(event
									.getMessageBody());
							for (int i = 0; i < response.getRowCount(); i++) {
								response.setIndex(i);
								for (int j = 0; j < fundCodes.length; j++) {
									String fund_code = response
											.getInfoByParam("fund_code");
									if (fund_code.equals(fundCodes[j])) {
										if (!Tools.isEmpty(response
												.getInfoByParam("ofcashacct_status"))
												&& response
														.getInfoByParam("ofcashacct_status")
														.equals("0")) {// 0 为已签
											flag = "true";// 已签则结束查找
											HsConfiguration
													.getInstance()
													.getTradeConfig()
													.getCurrentSession()
													.getUserInfo()
													.put("cash_isreg", flag);
											callBack.callback();
											return;
										}
										// A matching but unsigned row writes "false" and the scan
										// goes on, so a later matching signed row can still win.
										flag = "false";// 没签署则为false
										HsConfiguration.getInstance()
												.getTradeConfig()
												.getCurrentSession()
												.getUserInfo()
												.put("cash_isreg", flag);
									}
								}
							}

							// Reached when no row matched as signed, so the flag stays "false" and
							// the caller is still notified.
							callBack.callback();// 查不到也要回调
						}
					}

					@Override
					protected final void netWorkError(INetworkEvent event) {
						// Writes "false" before the callback so the caller never reads a missing
						// or stale flag.
						errorResult();
						callBack.callback();
					}

					@Override
					public final void errorResult() {
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().getUserInfo()
								.put("cash_isreg", "false");// 默认没注册
					}
				});
	}
}
