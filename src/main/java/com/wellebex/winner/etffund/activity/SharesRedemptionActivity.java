/*
 * Builds an ETF share-swap order from TradeETFgufenhuangouView, covering both the ETF and a
 * component security, and reports the reply in result dialogs. On success it reloads holdings and
 * calls onEntrustSuccess, which resets the form. The reset(boolean) override also clears the
 * view's subscription fields. On failure it shows the server's error text or a default message.
 */
package com.wellebex.winner.etffund.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.etffund.views.TradeETFgufenhuangouView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * @Title: SharesRedemptionActivity.java
 * @info ETF股份换赎
 */
public class SharesRedemptionActivity extends com.wellebex.winner.etffund.activity.ETFMainActivity {
	private TradeETFgufenhuangouView mTradeETFgufenhuangouView;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stock_gufenhuangou_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mEntrustBsName = "股份换购";
		mAutoQueryEnableAmount = false;
		mTradeETFgufenhuangouView = (TradeETFgufenhuangouView) mTradeNormalEntrustView;
	}

	@Override
	public TablePacket getPacket() {
		EtfSharePurchasePacket packet = new EtfSharePurchasePacket();
		packet.setExchangeType(mTradeETFgufenhuangouView.getExchangeType());
		packet.setStockAccount(mTradeETFgufenhuangouView.getStockAccount());
		packet.setStockCode(mTradeETFgufenhuangouView.getCode());
		packet.setEntrustAmount(mTradeETFgufenhuangouView.getAmount());
		// The component code, exchange type and account describe the second security and come from
		// view fields separate from the ETF's own.
		packet.setComponentCode(mTradeETFgufenhuangouView.getComponentCode());
		packet.setComponentExchangeType(mTradeETFgufenhuangouView.getComponentExchangeType());
		packet.setComponentStockAccount(mTradeETFgufenhuangouView.getComponentStockAccount());
		// The ETF type comes from getEtfType. entrust_prop is set to "N" through the generic
		// parameter setter rather than a typed setter.
		packet.setEtfcodeType(getEtfType());
		packet.setInfoByParam("entrust_prop", "N");
		return packet;
	}


	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		dismissProgressDialog();
		final EtfSharePurchasePacket packet = new EtfSharePurchasePacket(event.getMessageBody());

		// An empty or "0" error number means success. A success whose entrust number is blank
		// shows no dialog, though holdings still reload.
		if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			if (!Tools.isTrimEmpty(getEntrustNo(event))) {
				TradeDialogUtils.getEntrustResultDialog(this, true, " 委托号：" + getEntrustNo(event), "", null, "确认", new EntrustResultDialog.OnResultClickListener() {
					@Override
					public void OnClick(Dialog dialog) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
			}
			requestChiCang();
			onEntrustSuccess();
		} else {
			// The failure dialogs differ only in text: the server's error info when present,
			// otherwise a default failure message.
			if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
				TradeDialogUtils.getEntrustResultDialog(this, false, packet.getErrorInfo(), "", null, "确认", new EntrustResultDialog.OnResultClickListener() {
					@Override
					public void OnClick(Dialog dialog) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
			} else {
				TradeDialogUtils.getEntrustResultDialog(this, false, "委托失败！", "", null, "确认", new EntrustResultDialog.OnResultClickListener() {
					@Override
					public void OnClick(Dialog dialog) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
			}
		}
		// The entrust button is re-enabled on both outcomes before the superclass handles the
		// event.
		setEntrustEnable(true);
		return super.handleResponseData(event);
	}

	@Override
	protected void reset(boolean resetAmountFund) {
		super.reset(resetAmountFund);
		// The view's subscription fields are cleared on every reset, whatever resetAmountFund is.
		mTradeETFgufenhuangouView.doClearRengou(true);
	}

	@Override
	public void onEntrustSuccess() {
		super.onEntrustSuccess();
		// The reset runs after the superclass success handling completes.
		reset();
	}
}
