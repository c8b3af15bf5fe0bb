/*
 * Extends the agreement sign page to open and cancel agreement type 701, which carries a reserve
 * balance. Submitting first queries the status of agreement 702 and remembers that request's event
 * id. When the matching 28524 reply has status "0" or "2", doTrade sends the 701 sign request; any
 * other status prompts the user and can forward to the signing page with the current account
 * index. The parent's handleEvent runs first, so its 28523 handling still applies, and its
 * refreshes call this class's agreementQuery.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Intent;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * 协议开通
 * 
 */
public class SZBjhgAutomaticSignBusiness extends SZBjhgAgreementSignBusiness {

	/**
	 * Event id of the 702 status query sent by onSubmit, -1 when none is awaited. Only its 28524
	 * reply leads to doTrade or the prompt. Replies to the 701 queries only refresh the amount field.
	 */
	private int signQueryId = -1;

	public SZBjhgAutomaticSignBusiness(WinnerTradeEntrustPage page) {
		super(page);
		// Relabels both buttons and shows the cancel button that the parent constructor hid.
		getEntrustPage().setSubmitText("开通");
		getEntrustPage().setSubmitExText("注销");

		getEntrustPage().showSubmitEx();
	}

	@Override
	public String getListParam() {
		// Returned to the page as its list parameter, where the parent returns null.
		return "reserve_balance";
	}

	@Override
	public void onSubmit() {
		SZBjhgNewAgreementQuery sign = new SZBjhgNewAgreementQuery();

		sign.setAgreementType("702");
		List<String> list = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccountMap().get("2");
		boolean isShow = list != null && list.size() > 0;
		if (isShow) {
			sign.setStockAccount(getEntrustPage().getSpinnerValue(
					Label.stockaccount));
		}
		// The event id from sendJYrequest is kept; a second submit before the reply arrives
		// replaces it, so only the latest reply can start doTrade.
		signQueryId = TradeRequestAPI.sendJYrequest(sign, getHandler());
	}

	private void doTrade() {
		SZBjhgNewAgreementSign agreementSign = new SZBjhgNewAgreementSign();
		agreementSign.setExchangeType("2");
		agreementSign.setActionIn("1");
		agreementSign.setAgreementType("701");

		// The reserve balance comes from the balance field when the type box is checked, otherwise
		// from the amount field that the 701 status replies fill.
		if (getEntrustPage().getCheckBox(Label.type).isChecked()) {
			agreementSign.setReserveBalance(getEntrustPage().getValue(
					Label.balance));
		} else {
			agreementSign.setReserveBalance(getEntrustPage().getValue(
					Label.amount));
		}
		// The account is set here without the session-map check that onSubmit and agreementQuery
		// use.
		agreementSign.setStockAccount(getEntrustPage().getSpinnerValue(
				Label.stockaccount));
		TradeRequestAPI.sendJYrequest(agreementSign, getHandler());
	}
	
	@Override
	public void onEntrustViewAction(Action action) {
		if (action == Action.ENTRUST_RESET) {
			// Same confirm dialog as the parent, but the cancel request names agreement type 701.
			TradeDialogUtils.showCommonSelectDialog(getContext(), "注销", "确认注销？",
					"取消", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							SZBjhgNewAgreementSign agreementSign = new SZBjhgNewAgreementSign();
							agreementSign.setActionIn("2");
							agreementSign.setAgreementType("701");
							agreementSign.setExchangeType("2");
							agreementSign.setStockAccount(getEntrustPage()
									.getSpinnerValue(Label.stockaccount));
							TradeRequestAPI.sendJYrequest(agreementSign,
									getHandler());
							dialog.dismiss();
						}
					});
		} else if (Action.VIEW_INIT == action) {
			// Shows the enable row and queries 701 status; the parent is not called here, so its
			// preselection from the "stock_account" extra does not run on this page.
			getEntrustPage().getLinearLayout(Label.enable_row).setVisibility(
					View.VISIBLE);
			agreementQuery();
		} else {
			// SPINNER_SELECT reaches the parent, which reloads the list and then calls this
			// class's agreementQuery.
			super.onEntrustViewAction(action);
		}
	}

	/**
	 * Runs the empty parent hook, then sends a 701 status query whose event id is not stored, so
	 * its reply takes the amount-refresh branch in handleEvent.
	 */
	protected void agreementQuery() {
		super.agreementQuery();

		SZBjhgNewAgreementQuery sign = new SZBjhgNewAgreementQuery();
		sign.setAgreementType("701");
		List<String> list = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccountMap().get("2");
		boolean isShow = list != null && list.size() > 0;
		if (isShow) {
			sign.setStockAccount(getEntrustPage().getSpinnerValue(
					Label.stockaccount));
		}
		TradeRequestAPI.sendJYrequest(sign, getHandler());
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// The parent runs first, so a 28523 reply refreshes the page and triggers agreementQuery
		// before this method goes on.
		super.handleEvent(event);
		final int fuctionId = event.getFunctionId();
		if (28524 == fuctionId) {// 28524 "协议状态查询"
			SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery(event.getMessageBody());
			String accountStatus = query.getAccountStatus();
            // Replies to the 701 queries only refresh the amount field; the reply to the 702
            // query sent by onSubmit leads to doTrade or the prompt.
            if (event.getEventId() != signQueryId) {
                getEntrustPage().setValue(Label.amount, query.getReserveBalance());
            } else {
                // Cleared before acting, so later status replies are not taken as the answer to
                // this submit.
                signQueryId = -1;
                // Statuses "0" and "2" go straight to doTrade; any other value, null included,
                // shows the prompt.
                if ("0".equals(accountStatus) || "2".equals(accountStatus)) {
                    doTrade();
                } else {
                    TradeDialogUtils.showCommonSelectDialog(getContext(),
                            "未签署协议", "请先签署相关协议",
                            "取消", new CommonSelectDialog.OnDialogClickListener() {

                                @Override
                                public void onClickListener(CommonSelectDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                                @Override
                                public void onClickListener(CommonSelectDialog dialog) {
                                    Intent intent = new Intent();
                                    // Passes the current account selection so the target page can
                                    // preselect it; the page reads it as an int.
                                    intent.putExtra("stock_account", Integer.parseInt(getEntrustPage()
                                            .getSpinnerSelection(Label.stockaccount)));
                                    TradeForwardUtils.forward(getContext(), "1-21-23-12", intent);
                                    dialog.dismiss();
                                }
                            });
                }
            }
		}

	}
}
