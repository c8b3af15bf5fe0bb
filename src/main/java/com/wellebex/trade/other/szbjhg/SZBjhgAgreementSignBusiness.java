/*
 * Runs an entrust page that signs and cancels agreement type 702 on exchange type "2". The
 * constructor relabels the page's two submit buttons and hides the cancel one. onListQuery builds
 * the list query only when the session holds stock accounts under key "2". onSubmit either sends
 * the sign request at once or, when Tools.isZXZQ() is true, first runs an STAdequacyHelper flow
 * whose success callback sends it. A 28523 reply shows a success dialog and refreshes the page,
 * and agreementQuery is an empty hook that subclasses fill in.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAHelperData;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelper;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyListener;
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

/**
 * 协议签署，协议注销
 *
 */
public class SZBjhgAgreementSignBusiness extends EntrustBusiness implements
		ITradeEntrust {

	/**
	 * Kept so onSubmit can call setStaMark on the AgreementSignEntrustView built in
	 * onCreateEntrustMain; it stays null until the page asks for its main view.
	 */
	private  TradeEntrustMainView entrustMainView;
	/**
	 * Read only inside onSucceed, where it decides whether the extra [501] mark request goes out
	 * before the [601] one.
	 */
	private boolean zxzqMode = false;
	/** The adequacy helper of the last submit, held while its flow waits for its reply. */
	private STAdequacyHelper helper;

	public SZBjhgAgreementSignBusiness(WinnerTradeEntrustPage page) {
		super(page);
		// The flag is captured once here, while onSubmit calls Tools.isZXZQ() again on each
		// submit.
		if (Tools.isZXZQ()) {
			zxzqMode = true;
		}

		getEntrustPage().setSubmitText("签署协议");
		getEntrustPage().setSubmitExText("注销协议");
		// The cancel button stays hidden on this page; SZBjhgAutomaticSignBusiness calls
		// showSubmitEx after this constructor to show it.
		getEntrustPage().hideSubmitEx();
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		this.entrustMainView = new AgreementSignEntrustView(getContext());
		return entrustMainView;
	}

	@Override
	public TablePacket onListQuery() {
		SZBjhgNewAgreementQuery signAgreementQuery = new SZBjhgNewAgreementQuery();
		signAgreementQuery.setAgreementType("702");
		List<String> list = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccountMap().get("2");
		// The account is set only when the session's map lists at least one account under key "2";
		// with a null or empty list the method returns null instead of a query.
		boolean isShow = list != null && list.size() > 0;
		if (isShow) {
			signAgreementQuery.setStockAccount(getEntrustPage().getSpinnerValue(
					Label.stockaccount));
		} else {
			signAgreementQuery = null;
		}
		return signAgreementQuery;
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
		if (Tools.isZXZQ()) {
			// The page's progress dialog is closed before the adequacy flow starts, because the
			// sign request is sent only later, from onSucceed.
			getEntrustPage().dismissProgressDialog();

			helper = new STAdequacyHelper(
					(AbstractTradeActivity) getContext(),
					new STAdequacyListener() {
						// On success the sign request goes first and the mark requests follow, all
						// on the same handler, so their replies all reach handleEvent.
						public void onSucceed() {
							submit();

							if (zxzqMode) {
								// 风险揭示书签署留痕
								TradeRequestAPI.requestSTAMark("[501]天天利财风险揭示书签署",
										getHandler());
							}

							// 天天利财业务协议签署留痕
							TradeRequestAPI.requestSTAMark("[601]天天利财业务协议签署", getHandler());
						}
					});

			// The helper data carries two empty strings and the TYPE_TIANTIAN type.
			STAHelperData helperData = new STAHelperData("", "",
					STAHelperData.TYPE_TIANTIAN);
			helper.start(helperData);
		} else {
			submit();
		}

		// This runs right after helper.start returns, whether or not onSucceed has fired yet.
		if (Tools.isZXZQ() && entrustMainView instanceof AgreementSignEntrustView){
			((AgreementSignEntrustView)entrustMainView).setStaMark();
		}

	}

	/**
	 * Sends the sign request: action "1", type 702, exchange type "2", with the account added
	 * under the same session check as onListQuery.
	 */
	private void submit() {
		SZBjhgNewAgreementSign agreementSign = new SZBjhgNewAgreementSign();
		agreementSign.setActionIn("1");
		agreementSign.setAgreementType("702");
		List<String> list = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccountMap().get("2");
		boolean isShow = list != null && list.size() > 0;
		if (isShow) {
			agreementSign.setStockAccount(getEntrustPage().getSpinnerValue(
					Label.stockaccount));
		}
		agreementSign.setExchangeType("2");
		TradeRequestAPI.sendJYrequest(agreementSign, getHandler());
	}

	@Override
	public void onEntrustViewAction(Action action) {
		if (action == Action.ENTRUST_RESET) {
			// Only the "确定" button sends a request, action "2" on type 702; here the account is
			// set from the spinner without checking the session map.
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
							agreementSign.setAgreementType("702");
							agreementSign.setExchangeType("2");
							agreementSign.setStockAccount(getEntrustPage()
									.getSpinnerValue(Label.stockaccount));
							TradeRequestAPI.sendJYrequest(agreementSign,
									getHandler());
							dialog.dismiss();
						}
					});
		} else if (Action.SPINNER_SELECT == action) {
			// A new account selection reloads the list and runs the agreementQuery hook, so a
			// subclass can refresh its own status for that account.
			getEntrustPage().listQuery();
			agreementQuery();
		} else if (Action.VIEW_INIT == action) {
		    // Preselects the account index passed as the int extra "stock_account" by a page that
		    // forwards here; without that extra, index 0 is selected.
		    Intent intent = getEntrustPage().getIntent();
		    int stockAccount = intent.getIntExtra("stock_account", 0);
            getEntrustPage().setSpinnerSelection(Label.stockaccount,
                    stockAccount);
		}
	}

	/**
	 * Empty hook, called after list refreshes; SZBjhgAutomaticSignBusiness overrides it to send
	 * its 701 status query.
	 */
	protected void agreementQuery() {
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		final int functionId = event.getFunctionId();
		// Any 28523 reply is treated as success without reading an error field; the balance field
		// is then cleared and the list and hook rerun.
		if (functionId == 28523) {
			TradeDialogUtils.showSimpleDialog(getContext(), "设置成功");

			getEntrustPage().listQuery();
			getEntrustPage().setValue(Label.balance, "");
			agreementQuery();
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}
}
