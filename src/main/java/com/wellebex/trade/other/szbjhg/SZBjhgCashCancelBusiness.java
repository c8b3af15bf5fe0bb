/*
 * Lists cash orders on a table page and cancels a chosen row. onCreatePacket supplies the
 * SZBjhgCashOrderQuery that fills the table. onSubmit builds an SZBjhgCashOrder from the row's
 * occur_balance with action flag "2" and sends it through the page handler. The reply is matched
 * by the function id 28513 from getWithdrawFunctionId, and handleWithDrawEvent turns it into a
 * result message. The order page submits the same packet class with flag "1", so only the flag
 * separates placing an order from cancelling it.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.szbjhg.adapter.SzbjhgCashCancelAdapter;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

public class SZBjhgCashCancelBusiness extends TradeBusiness implements
		ITradeWithdraw {

	public SZBjhgCashCancelBusiness(AbstractTradePage page) {
		super(page);
	}
	
	@Override
	public TablePacket onCreatePacket() {
		return new SZBjhgCashOrderQuery();
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast assumes the owning page is a WinnerTradeTablePage, and the position must index
		// a row in its current data set.
		TradeQuery query = ((WinnerTradeTablePage) getPage())
				.getDataSet(position);
		SZBjhgCashOrder order = new SZBjhgCashOrder();
		// Only the row's occur_balance is copied into the cancel packet; no serial number or date
		// from the row is sent.
		order.setEntrustBalance(query.getInfoByParam("occur_balance"));
		order.setActionIn("2");

		TradeRequestAPI.sendJYrequest(order, getHandler());
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public int getWithdrawFunctionId() {
		return 28513;
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		SZBjhgCashOrder order = new SZBjhgCashOrder(event.getMessageBody());
		// A reply counts as failure only when its error number is non-blank and not "0". A blank
		// or "0" error number yields the success text with the reply's serial number.
		if (!Tools.isTrimEmpty(order.getErrorNum())
				&& !"0".equals(order.getErrorNum())) {
			return "撤单委托失败。" + order.getErrorInfo();
		} else {
			return "撤单委托成功，流水号：" + order.getSerialNo();
		}
	}

	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		// The option text is set on the concrete adapter type before the adapter is handed back as
		// the row action.
		TradeOptionAdapter adapter = new SzbjhgCashCancelAdapter(getContext());
		((SzbjhgCashCancelAdapter) adapter).setOptionText("撤销");
		return adapter;
	}
}
