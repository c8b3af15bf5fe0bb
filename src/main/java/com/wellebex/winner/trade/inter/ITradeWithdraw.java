/*
 * Contract for a cancel-order page: it builds the packet and option adapter, submits a cancel, and
 * gives the function ID, confirm text and a response-to-string handler.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;

/**
 * 交易撤单的遵循的接口规范
 * 
 */
public interface ITradeWithdraw {

	void handleOtherEvent(INetworkEvent event);

	TablePacket onCreatePacket();

	TradeOptionAdapter onCreateOptionAdapter();

	/**
	 * 撤单
	 */
	void onSubmit(int cancel);

	int getWithdrawFunctionId();

	String getWithdrawConfirmMsg();

	String handleWithDrawEvent(INetworkEvent networkEvent);
}
