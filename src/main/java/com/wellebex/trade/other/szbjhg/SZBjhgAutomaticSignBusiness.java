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
	 * Set only by onSubmit. The next 28524 reply then leads to doTrade or the prompt. Replies to
	 * queries sent on view init only refresh the amount field.
	 */
	private boolean awaitingSign = false;

	public SZBjhgAutomaticSignBusiness(WinnerTradeEntrustPage page) {
		super(page);
		getEntrustPage().setSubmitText("开通");
		getEntrustPage().setSubmitExText("注销");

		// Reverses the hideSubmitEx call made in the parent constructor.
		getEntrustPage().showSubmitEx();
	}

	@Override
	public String getListParam() {
		return "reserve_balance";
	}

	@Override
	public void onSubmit() {
		awaitingSign = true;
		// Submit first asks for the 702 status. The 701 sign request is sent from handleEvent once
		// the reply arrives.
		SZBjhgNewAgreementQuery sign = new SZBjhgNewAgreementQuery();

		sign.setAgreementType("702");
		List<String> list = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccountMap().get("2");
		boolean isShow = list != null && list.size() > 0;
		if (isShow) {
			sign.setStockAccount(getEntrustPage().getSpinnerValue(
					Label.stockaccount));
		}
		TradeRequestAPI.sendJYrequest(sign, getHandler());
	}

	private void doTrade() {
		SZBjhgNewAgreementSign agreementSign = new SZBjhgNewAgreementSign();
		agreementSign.setExchangeType("2");
		agreementSign.setActionIn("1");
		agreementSign.setAgreementType("701");

		// When the type checkbox is ticked, the reserve balance comes from the balance field;
		// otherwise it comes from the amount field.
		if (getEntrustPage().getCheckBox(Label.type).isChecked()) {
			agreementSign.setReserveBalance(getEntrustPage().getValue(
					Label.balance));
		} else {
			agreementSign.setReserveBalance(getEntrustPage().getValue(
					Label.amount));
		}
		agreementSign.setStockAccount(getEntrustPage().getSpinnerValue(
				Label.stockaccount));
		TradeRequestAPI.sendJYrequest(agreementSign, getHandler());
	}
	
	@Override
	public void onEntrustViewAction(Action action) {
		if (action == Action.ENTRUST_RESET) {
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
			// VIEW_INIT is handled fully here. The parent's preselection from the "stock_account"
			// extra does not run on this page.
			getEntrustPage().getLinearLayout(Label.enable_row).setVisibility(
					View.VISIBLE);
			agreementQuery();
		} else {
			// Spinner changes go to the parent, which calls listQuery and then this class's
			// agreementQuery.
			super.onEntrustViewAction(action);
		}
	}

	protected void agreementQuery() {
		super.agreementQuery();

		// Queries the 701 status. Its 28524 reply fills the amount field.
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
		// The parent handles 28523 first and calls agreementQuery again, so a 701 status query
		// follows every sign or cancel reply.
		super.handleEvent(event);
		final int fuctionId = event.getFunctionId();
		if (28524 == fuctionId) {// 28524 "协议状态查询"
			SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery(event.getMessageBody());
			// The amount field is updated from every 28524 reply, whichever agreement type it
			// answers.
			getEntrustPage().setValue(Label.amount, query.getReserveBalance());
			String accountStatus = query.getAccountStatus();
            // The flag is cleared on the first 28524 reply after submit, whichever query that
            // reply answers.
            if (awaitingSign) {
                awaitingSign = false;
                // Only status "0" or "2" goes on to the trade. Any other value, null included,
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
                                    // preselect it.
                                    intent.putExtra("stock_account", getEntrustPage()
                                            .getSpinnerSelection(Label.stockaccount));
                                    TradeForwardUtils.forward(getContext(), "1-21-23-12", intent);
                                    dialog.dismiss();
                                }
                            });
                }
            }
		}

	}
}
