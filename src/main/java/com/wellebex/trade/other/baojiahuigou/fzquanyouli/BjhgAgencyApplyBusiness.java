/*
 * Runs the quotation-repurchase qualification application. Creating the entrust view first shows a
 * risk-disclosure dialog, then fills a protocol view with text that BjhgAgencyHelper reads.
 * Submitting sends a function 225 packet, and handleEvent turns the 225 reply into a success or
 * failure dialog. On success the page either closes or forwards to the screen named by the
 * launching intent's next_activity_id extra. The list query, list parameter and confirmation
 * message all return null.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

/**
 * 报价回购---资格申请
 */
public class BjhgAgencyApplyBusiness extends EntrustBusiness implements ITradeEntrust {
	public BjhgAgencyApplyBusiness(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// The dialog is non-blocking, so the protocol view is built and returned while the risk
		// disclosure is still on screen.
		showRisk();
		TradeProtocolView entrustView = new TradeProtocolView(getContext());
		entrustView.setValue(Label.protocol_content,
				BjhgAgencyHelper.readFileContent("url_agency_protocol"));
		return entrustView;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public void onEntrustViewAction(Action action) {
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit() {
		TradePacket tradePacket = new TradePacket(225);
		tradePacket.setInfoByParam("account_data_char", "O");// 开通业务指令
		TradeRequestAPI.sendJYrequest(tradePacket, getHandler());
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Replies with any other function id are ignored.
		if (event.getFunctionId() == 225) {// 开通业务
			TradePacket itp = new TradePacket(event.getMessageBody());
			// A blank or "0" error number counts as success. Any other reply shows a failure dialog.
			if (TextUtils.isEmpty(itp.getErrorNum())
					|| itp.getErrorNum().equals("0")) {
				TradeDialogUtils.showSimpleDialog(getContext(), "开通成功",
						new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								// 没有下一个界面时直接关闭当前界面
								String next_activity_id = getEntrustPage().getIntent().getStringExtra(
										"next_activity_id");
								if (TextUtils.isEmpty(next_activity_id)) {
									getEntrustPage().finish();
								} else {
									TradeForwardUtils.forward(getEntrustPage(),
											next_activity_id);
								}
								// In both branches the dialog is dismissed only after finish or
								// forward has been requested.
								dialog.dismiss();
							}
						});
			} else {
				// The failure dialog shows no error text from the reply; its button only closes
				// the dialog.
				TradeDialogUtils.showSimpleDialog(getContext(), "开通失败",
						new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
							}
						});
			}
		}
	}

	/**
	 * 展示风险揭示书对话框
	 */
	private void showRisk() {
		// 拒绝 dismisses the dialog and finishes the page, so declining the disclosure ends the
		// application flow. 同意 only dismisses the dialog and leaves the page open.
		TradeDialogUtils.showCommonSelectDialog(
				getContext(),
				"风险揭示书",
				BjhgAgencyHelper.readFileContent("url_agency_risk"),
				"拒绝", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						getEntrustPage().finish();
					}
				}, "同意", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
	}
}
