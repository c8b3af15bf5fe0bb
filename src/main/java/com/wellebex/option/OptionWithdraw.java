/*
 * Lists option entrusts and sends a withdraw for the selected one. onCreatePacket gives an
 * OptionEntrustQuery with sort_direction "1". onSubmit combines the chosen row's entrust number,
 * exchange type and report seat with the account and seat of the current trade session and passes
 * them to TradeRequestAPI.submitOptionWithdraw. handleWithDrawEvent turns the reply into a
 * message.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

public class OptionWithdraw extends TradeBusiness implements ITradeWithdraw {
	public OptionWithdraw(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public TablePacket onCreatePacket() {
		TablePacket p = new OptionEntrustQuery();
		p.setInfoByParam("sort_direction", "1");
		return p;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int idx) {
		WinnerTradeTablePage tablePage = (WinnerTradeTablePage) getPage();
		TradeQuery query = tablePage.getDataSet(idx);
		// Unlike OptionNotradeWithdraw, the account and seat come from the current session rather
		// than from the row.
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		String optionAcount = session.getStockAccount("1", 0);
		// The seat is looked up for the account just read, both calls keyed by the same "1"
		// argument.
		String seatno = session.getSeatNo("1", optionAcount);
		String report_seat = query.getInfoByParam("report_seat");


		TradeRequestAPI.submitOptionWithdraw(
				query.getInfoByParam("entrust_no"),
				getHandler(),
				query.getInfoByParam("exchange_type"),
				optionAcount, seatno, report_seat);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public int getWithdrawFunctionId() {
		return OptionWithdrawPacket.FUNCTION_ID;
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		OptionWithdrawPacket packet = new OptionWithdrawPacket(event
				.getMessageBody());
		// An empty or "0" error number means success, and the message then carries the reply's
		// entrust number, e.g. 1024 gives "撤单请求已提交，委托编号：1024"; otherwise the error text is
		// returned.
		if ("".equals(packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			return String.format("撤单请求已提交，委托编号：%s", packet.getEntrustNo());
		} else {
			return packet.getErrorInfo();
		}
	}

	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		return null;
	}


}
