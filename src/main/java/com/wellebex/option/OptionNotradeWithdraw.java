/*
 * Turns a selected row of a withdraw table page into a cancel request and reports the reply as
 * text. onCreatePacket gives the table query, a packet with function 28730 and action_in "1".
 * onSubmit copies four fields of the chosen row into a 28732 packet and sends it through
 * TradeRequestAPI with this business's handler. handleWithDrawEvent decodes the reply.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

public class OptionNotradeWithdraw extends TradeBusiness implements
		ITradeWithdraw {

	public OptionNotradeWithdraw(AbstractTradePage tradePage) {
		super(tradePage);
	}


	@Override
	public TablePacket onCreatePacket() {
		TablePacket packet = new TablePacket(18, 28730);
		packet.setInfoByParam("action_in", "1");
		return packet;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int idx) {
		WinnerTradeTablePage tablePage = (WinnerTradeTablePage) getPage();
		// idx indexes the page's data set, so the page must be a WinnerTradeTablePage holding that
		// row, or the cast throws ClassCastException.
		TradeQuery query = tablePage.getDataSet(idx);

		TablePacket packet = new TablePacket(18, 28732);
		packet.setInfoByParam("exchange_type", query.getInfoByParam("exchange_type"));
		packet.setInfoByParam("seat_no", query.getInfoByParam("seat_no"));
		packet.setInfoByParam("report_seat", query.getInfoByParam("report_seat"));
		packet.setInfoByParam("entrust_no", query.getInfoByParam("entrust_no"));
		TradeRequestAPI.sendJYrequest(packet, getHandler());
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		
	}


	@Override
	public int getWithdrawFunctionId() {
		// Same function id as the packet built in onSubmit.
		return 28732;
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		OptionWithdrawPacket packet = new OptionWithdrawPacket(event.getMessageBody());
		// An empty or "0" error number counts as success and yields a fixed message; any other
		// value, e.g. "-1", returns the reply's own error text.
		if ("".equals(packet.getErrorNum()) || "0".equals(packet.getErrorNum())){
			return "撤单委托提交成功！";
		}else{
			return packet.getErrorInfo();
		}
	}
	
	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		return null;
	}


}
