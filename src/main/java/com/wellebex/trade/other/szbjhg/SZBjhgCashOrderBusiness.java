/*
 * Drives the cash order entry page. The constructor asks for bank capital with "0" at once, and
 * view init fills the fund account from the current session. onSubmit sends an SZBjhgCashOrder
 * that carries the entered balance with action flag "1". handleEvent splits replies by function
 * id: 28513 is the order reply, and 405 is the capital reply, whose enable balance is written into
 * the page. A successful order triggers a new capital query, the page's post-submit hook and a
 * list reload, so the available balance and the order list follow each trade.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class SZBjhgCashOrderBusiness extends EntrustBusiness implements ITradeEntrust{

	public SZBjhgCashOrderBusiness(WinnerTradeEntrustPage page) {
		super(page);
		// Requested in the constructor so the available balance can be filled before the user
		// submits; the answer arrives later as a 405 event in handleEvent.
		TradeRequestAPI.queryBankCapital("0", getHandler());
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new CashOrderEntrustView(getContext());
	}

	@Override
	public TablePacket onListQuery() {
		return new SZBjhgCashOrderQuery();
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit() {
		SZBjhgCashOrder order = new SZBjhgCashOrder();
		// The balance is taken from the page's balance field exactly as entered; this method does
		// no range or empty check.
		order.setEntrustBalance(getEntrustPage()
				.getValue(Label.balance));
		order.setActionIn("1");

		TradeRequestAPI.sendJYrequest(order, getHandler());
	}

	@Override
	public void onEntrustViewAction(Action action) {
		// Only the view init action is handled. The fund account is read from the current session
		// held in the global trade configuration.
		if (Action.VIEW_INIT == action) {
			getEntrustPage().setValue(
					Label.fundaccount,
					HsConfiguration.getInstance().getTradeConfig()
							.getCurrentSession().getFundAccount());
		}
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (28513 == event.getFunctionId()) {
			SZBjhgCashOrder order = new SZBjhgCashOrder(event
					.getMessageBody());
			// Failure requires a non-blank error number other than "0"; a blank or "0" error
			// number takes the success branch.
			if (!Tools.isTrimEmpty(order.getErrorNum())
					&& !"0".equals(order.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托失败。"
						+ order.getErrorInfo());
			} else {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托成功，流水号："
						+ order.getSerialNo());
				// The capital query, the form reset and the list reload happen only on success, so
				// a failed order leaves the entered values on the page.
				TradeRequestAPI.queryBankCapital("0", getHandler());
				getEntrustPage().onSubmitEx();
				getEntrustPage().listQuery();
			}
		} else if (405 == event
				.getFunctionId()) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(
					event.getMessageBody());
			getEntrustPage().setValue(Label.enable_balance,
					bankCapitalQuery.getEnableBalance());
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

}
