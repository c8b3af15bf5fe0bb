/*
 * Lists SZBjhgEntrustQuery rows requested with action flag "1" and withdraws a chosen one by
 * sending an SZBjhgEarlyBack built from that row. Replies with function id 28518 reach
 * handleWithDrawEvent. It returns either the failure text with the error info or a fixed success
 * text.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBack;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

public class SZBjhgWithdrawBusiness extends TradeBusiness implements
		ITradeWithdraw {
	
	public SZBjhgWithdrawBusiness(AbstractTradePage page) {
		super(page);
	}
	
	@Override
	public TablePacket onCreatePacket() {
		SZBjhgEntrustQuery query = new SZBjhgEntrustQuery();
		query.setActionIn("1");
		return query;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// Row fields map straight across, except that entrust_no becomes the serial number. No
		// stock account is sent, unlike the 28521 packets.
		TradeQuery query = ((WinnerTradeTablePage) getPage())
				.getDataSet(position);
		SZBjhgEarlyBack order = new SZBjhgEarlyBack();
		order.setExchangeType(query
				.getInfoByParam("exchange_type"));
		order.setSerialNo(query
				.getInfoByParam("entrust_no"));
		order.setEntrustDate(query.getInfoByParam("entrust_date"));
		order.setEntrustBalance(query
				.getInfoByParam("entrust_balance"));
		TradeRequestAPI.sendJYrequest(order, getHandler());
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public int getWithdrawFunctionId() {
		return 28518;
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		SZBjhgEarlyBack order = new SZBjhgEarlyBack(event.getMessageBody());
		// Same failure test as the other pages: a non-blank error number other than "0". The
		// success text carries no serial or entrust number.
		if (!Tools.isTrimEmpty(order.getErrorNum())
				&& !"0".equals(order.getErrorNum())) {
			return "撤单委托失败。" + order.getErrorInfo();
		}
		return "撤单委托成功！";
	}

	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		return null;
	}

}
