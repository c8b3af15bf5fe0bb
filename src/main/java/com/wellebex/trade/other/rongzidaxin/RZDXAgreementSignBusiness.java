/*
 * Runs an agreement-signing entrust page. Submitting queries agreements of type "093". When the
 * 28390 answer arrives, handleEvent sends a sign request (op type "1") for every stock account of
 * each exchange whose agreement row does not have status "1". The ENTRUST_RESET view action asks
 * for confirmation and then sends an op type "2" request for the account picked in the page's
 * spinner. All requests reply through the page's handler into handleEvent.
 */
package com.wellebex.trade.other.rongzidaxin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgAgreementQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgAgreementSet;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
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
import java.util.List;

public class RZDXAgreementSignBusiness extends EntrustBusiness implements ITradeEntrust {

	/**
	 * Labels the main button "签署协议" (sign agreement) and the extra button "注销协议" (cancel
	 * agreement), then hides the extra button, so only signing is offered from the buttons.
	 */
	public RZDXAgreementSignBusiness(WinnerTradeEntrustPage activity) {
		super(activity);
		getEntrustPage().setSubmitText("签署协议");
		getEntrustPage().setSubmitExText("注销协议");
		getEntrustPage().hideSubmitEx();
	}


	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new XYRAgreementSignEntrustView(getContext());
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	/**
	 * Submitting does not sign anything by itself: it only asks for the "093" agreements, and the
	 * sign requests are built in handleEvent once the 28390 answer comes back.
	 */
	@Override
	public void onSubmit() {
		SZBjhgAgreementQuery szBjhgAgreementQuery = new SZBjhgAgreementQuery();
		szBjhgAgreementQuery.setAgreementType("093");
		TradeRequestAPI.sendJYrequest(szBjhgAgreementQuery, getHandler());

	}

	@Override
	public void onEntrustViewAction(Action action) {
		if(action == Action.ENTRUST_RESET){

			// Cancellation is sent only when the user presses "确定" (confirm); "取消" (cancel) just
			// dismisses the dialog.
			TradeDialogUtils.showCommonSelectDialog(getContext(),"注销","确认注销？","取消",new CommonSelectDialog.OnDialogClickListener(){
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					//选择取消执行代码
					dialog.dismiss();
				}
			},"确定",new CommonSelectDialog.OnDialogClickListener(){
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					//选择确定执行代码
					SZBjhgAgreementSet SZBjhgAgreementSet=new SZBjhgAgreementSet();
					SZBjhgAgreementSet.setAgreementType("093");
					SZBjhgAgreementSet.setOpType("2");
					// The account is read from the stock account spinner at the moment of
					// confirmation, not taken from any query answer.
					SZBjhgAgreementSet.setStockAccount(getEntrustPage().getSpinnerValue(Label.stockaccount));
					TradeRequestAPI.sendJYrequest(SZBjhgAgreementSet, getHandler());
					dialog.dismiss();
				}
			});


		}
	}

	@Override
	public void handleEvent(INetworkEvent networkEvent) {

		// Every 28391 answer shows the fixed notice "协议签署已提交" (signing submitted).
		if(networkEvent.getFunctionId() == 28391){
			TradeDialogUtils.showSimpleDialog(getContext(), "协议签署已提交");

		}
		if(networkEvent.getFunctionId() == 28390){
			SZBjhgAgreementQuery szBjhgAgreementQuery = new SZBjhgAgreementQuery(
					networkEvent.getMessageBody());
			// Rewinds the cursor so the first nextRow call lands on the first row.
			szBjhgAgreementQuery.beforeFirst();
			// Records whether at least one sign request went out; when none did, the user is told
			// the signing was already submitted.
			boolean b = false;
			while (szBjhgAgreementQuery.nextRow()) {
				// Rows with status "1" are skipped, and every other status counts as unsigned.
				if ("1".equals(szBjhgAgreementQuery.getAgreementStatus())) {
					continue;
				} else {
					String exchangeType = szBjhgAgreementQuery.getExchangeType();
					// The row's exchange type selects that exchange's accounts from the current
					// session, and an exchange with no list is skipped. For example, an unsigned
					// row on an exchange holding two accounts sends two sign requests.
					List<String> stockAccountList = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap().get(exchangeType);
					if (stockAccountList == null) {
						continue;
					}
					for(int x=0;x<stockAccountList.size();x++) {
						String tempStockAccount = stockAccountList.get(x);
						if (tempStockAccount != null) {
							SZBjhgAgreementSet szBjhgAgreementSet = new SZBjhgAgreementSet();
							szBjhgAgreementSet.setAgreementType("093");
							szBjhgAgreementSet.setOpType("1");
							szBjhgAgreementSet.setStockAccount(tempStockAccount);
							szBjhgAgreementSet.setExchangeType(exchangeType);
							TradeRequestAPI.sendJYrequest(szBjhgAgreementSet, getHandler());
							b = true;
						}
					}
				}
			}
			// Reached with b false when there are no rows, all rows have status "1", or the
			// unsigned rows have no non-null accounts.
			if (!b) {
				TradeDialogUtils.showSimpleDialog(getContext(), "您当前的签署已提交，无需重复提交");
			}
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}


	@Override
	public String getListParam() {
		return null;
	}
}
