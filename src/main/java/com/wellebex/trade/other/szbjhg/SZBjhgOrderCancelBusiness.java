/*
 * Lists orders from an SZBjhgOrderEntrustQuery filtered by query type "0" and deal status "0", and
 * cancels a chosen one. onSubmit turns the picked row into an SZBjhgEarlyBackOrder with pre type
 * "1" and sends it. Replies carrying function id 28521 go to handleWithDrawEvent, which builds the
 * result message.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBackOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgOrderEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.adapter.TradeWithdrawAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

public class SZBjhgOrderCancelBusiness extends TradeBusiness implements
		ITradeWithdraw {
	
	public SZBjhgOrderCancelBusiness(AbstractTradePage page) {
		super(page);
	}
	
	@Override
	public TablePacket onCreatePacket() {
		SZBjhgOrderEntrustQuery query = new SZBjhgOrderEntrustQuery();
		query.setQueryType("0");
		query.setDealStatus("0");
		return query;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast assumes a WinnerTradeTablePage, and the position must index a row in its data
		// set.
		TradeQuery query = ((WinnerTradeTablePage) getPage())
				.getDataSet(position);
		SZBjhgEarlyBackOrder order = new SZBjhgEarlyBackOrder();
		// The row's entrust_no is sent as the serial number, and its enable_balance, not
		// entrust_balance, is sent as the entrust balance.
		order.setSerialNo(query
				.getInfoByParam("entrust_no"));
		order.setEntrustDate(query.getInfoByParam("entrust_date"));

		order.setExchangeType(query
				.getInfoByParam("exchange_type"));
		order.setStockAccount(query
				.getInfoByParam("stock_account"));
		// Pre type "1" is what separates this packet from the order-back page's ticked-mode order,
		// which uses the same class and function id with "0".
		order.setQrpPreType("1");
		order.setEntrustBalance(query
				.getInfoByParam("enable_balance"));
		TradeRequestAPI.sendJYrequest(order, getHandler());
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public int getWithdrawFunctionId() {
		return 28521;
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		SZBjhgEarlyBackOrder order = new SZBjhgEarlyBackOrder(event.getMessageBody());
		// Failure needs a non-blank error number other than "0"; otherwise success is reported
		// with the reply's serial number.
		if (!Tools.isTrimEmpty(order.getErrorNum())
				&& !"0".equals(order.getErrorNum())) {
			return "撤单委托失败。" + order.getErrorInfo();
		} else {
			return "撤单委托成功，流水号："
					+ order.getSerialNo();
		}
	}

	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		// Unlike the cash cancel page, this page uses the general withdraw adapter, labelled with
		// the same option text.
		TradeOptionAdapter adapter = new TradeWithdrawAdapter(getContext());
		((TradeWithdrawAdapter) adapter).setOptionText("撤销");
		return adapter;
	}

}
