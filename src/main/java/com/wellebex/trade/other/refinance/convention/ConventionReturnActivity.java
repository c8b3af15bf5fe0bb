/*
 * An entry screen for a convention refinance return against an existing contract. The picker list
 * comes from the contract query. Clicking a row copies its compact_id into the code field and its
 * compact_balance into the amount field, and onSubmit sends them as a return request. Replies with
 * function id 9016 are decoded as a return packet and shown as a success dialog with the
 * application number, or a failure dialog with the error info.
 */
package com.wellebex.trade.other.refinance.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionReturn;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.refinance.convention.views.ConventionReturnEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class ConventionReturnActivity extends WinnerTradeEntrustPage{

	@Override
    protected TradeEntrustMainView onCreateEntrustMain() {
	    return new ConventionReturnEntrustView(this);
    }

	@Override
    protected TablePacket onListQuery() {
	    return new RefinanceConventionContractQuery();
    }

	@Override
	protected void onListClicked(String item) {
		// Values are read by column name from the list query packet. Here the code comes from
		// compact_id, not cashcompact_id.
		setValue(Label.code, getListTradeQuery().getInfoByParam("compact_id"));
		setValue(Label.amount, getListTradeQuery().getInfoByParam("compact_balance"));
	}
	
	@Override
    protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
	    return null;
    }

	@Override
    protected void onSubmit() {
		RefinanceConventionReturn rcr = new RefinanceConventionReturn();
		// The code field's value, normally the compact_id picked from the list, is sent in the
		// cashcompact id field.
		rcr.setCashcompactId(getValue(Label.code));
		rcr.setEntrustAmount(getValue(Label.amount));
		TradeRequestAPI.sendJYrequest(rcr, mHandler); 
    }
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		
		if(event.getFunctionId() == 9016){
			RefinanceConventionReturn rcr = new RefinanceConventionReturn(event.getMessageBody());
			// A blank or "0" error number counts as success; any other value shows the error info.
			if (Tools.isTrimEmpty(rcr.getErrorNum()) 
					|| "0".equals(rcr.getErrorNum())) 
			{
				TradeDialogUtils.showSimpleDialog(this,	"委托成功，申请编号："+ rcr.getRefpreapplyId());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"
						+ rcr.getErrorInfo());
			}
		}
	}
}
