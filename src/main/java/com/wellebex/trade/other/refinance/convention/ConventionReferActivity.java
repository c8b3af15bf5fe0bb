/*
 * An entry screen for a convention refinance refer request against an existing contract. The
 * picker list is filled by the contract query. Clicking a row copies that row's cashcompact_id
 * into the code field and its compact_balance into the amount field, and onSubmit sends those two
 * values. Replies with function id 9015 are decoded as a refer packet and shown as a success
 * dialog with the application number, or a failure dialog with the error info.
 */
package com.wellebex.trade.other.refinance.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRefer;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.refinance.convention.views.ConventionReferEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class ConventionReferActivity extends WinnerTradeEntrustPage{

	@Override
    protected TradeEntrustMainView onCreateEntrustMain() {
	    return new ConventionReferEntrustView(this);
    }

	@Override
    protected TablePacket onListQuery() {
	    return new RefinanceConventionContractQuery();
    }

	@Override
	protected void onListClicked(String item) {
		// Both values are read by column name from the list query packet rather than from the item
		// string.
		setValue(Label.code, getListTradeQuery().getInfoByParam("cashcompact_id"));
		setValue(Label.amount, getListTradeQuery().getInfoByParam("compact_balance"));
	}
	
	@Override
    protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
	    return null;
    }

	@Override
    protected void onSubmit() {
		RefinanceConventionRefer refer = new RefinanceConventionRefer();
		// The code field holds the contract id copied from the list, unless the user edited it,
		// and it is sent as the cashcompact id.
		refer.setCashcompactId(getValue(Label.code));
		refer.setEntrustAmount(getValue(Label.amount));
		TradeRequestAPI.sendJYrequest(refer, mHandler); 
    }
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		// The base class handles every event before the 9015 result dialog is shown.
		super.handleEvent(event);
		
		if(event.getFunctionId() == 9015){
			RefinanceConventionRefer refer = new RefinanceConventionRefer(event.getMessageBody());
			// A blank or "0" error number is treated as success; anything else shows the error
			// info.
			if (Tools.isTrimEmpty(refer.getErrorNum()) 
					|| "0".equals(refer.getErrorNum())) 
			{
				TradeDialogUtils.showSimpleDialog(this,	"委托成功，申请编号："+ refer.getRefpreapplyId());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"
						+ refer.getErrorInfo());
			}
		}
	}
}
