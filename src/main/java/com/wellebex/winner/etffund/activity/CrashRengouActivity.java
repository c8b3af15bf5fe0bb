/*
 * Handles ETF cash subscription on top of ETFMainActivity. getPacket builds an
 * EtfCashPurchasePacket from the entry view's exchange type, account, code and amount, plus the
 * ETF type mapped from the activity id. handleResponseData shows an error dialog or an
 * entrust-number dialog. On success it also refreshes holdings and clears the form, and in both
 * cases it re-enables entrusting before passing the event to the base class.
 */
package com.wellebex.winner.etffund.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.etffund.views.TradeETFxianjinrengouView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 现金认购
 */
public class CrashRengouActivity extends ETFMainActivity
{
	/**
	 * The same object as the base class's mTradeNormalEntrustView, cast at init, so that view must
	 * be a TradeETFxianjinrengouView or the cast throws.
	 */
	private TradeETFxianjinrengouView mTradeETFxianjinrengouView;

	@Override
	protected void onSetContentView(Context mContext, ViewGroup mRoot)
	{
		View.inflate(mContext,
		        R.layout.trade_stock_xianjinrengou_activity,
		        getMainLayout());
	}

	@Override
	protected void onWellebexInitPage()
	{
		super.onWellebexInitPage();
		mEntrustBsName = "现金认购";
		mAutoQueryEnableAmount = false;
		mTradeETFxianjinrengouView = (TradeETFxianjinrengouView) mTradeNormalEntrustView;
	}

	@Override
	public TablePacket getPacket()
	{
		EtfCashPurchasePacket mExtPacket = new EtfCashPurchasePacket();
		mExtPacket.setExchangeType(mTradeETFxianjinrengouView.getExchangeType());
		mExtPacket.setStockAccount(mTradeETFxianjinrengouView.getStockAccount());
		mExtPacket.setStockCode(mTradeETFxianjinrengouView.getCode());
		// May be null when the activity id is not in the base class's type map.
		mExtPacket.setEtfcodeType(getEtfType());
		mExtPacket.setEntrustAmount(mTradeETFxianjinrengouView.getAmount());
		return mExtPacket;
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event)
	{
		dismissProgressDialog();
		EtfCashPurchasePacket packet = new EtfCashPurchasePacket(event.getMessageBody());
		// A blank or "0" error number counts as success; any other value takes the failure path.
		if (!Tools.isTrimEmpty(packet.getErrorNum()) && !"0".equals(packet.getErrorNum()))
		{
			// Shows the server's error text when present, otherwise a generic failure message.
			if (!Tools.isTrimEmpty(packet.getErrorInfo()))
			{
				TradeDialogUtils.getEntrustResultDialog(this, false, packet.getErrorInfo(), "", null, "确认",
				        new EntrustResultDialog.OnResultClickListener()
				        {
					        @Override
					        public void OnClick(Dialog dialog)
					        {
						        if (dialog != null)
						        {
							        dialog.dismiss();
						        }
					        }
				        });
			}
			else
			{
				TradeDialogUtils.getEntrustResultDialog(this, false, "委托失败！", "", null, "确认",
				        new EntrustResultDialog.OnResultClickListener()
				        {

					        @Override
					        public void OnClick(Dialog dialog)
					        {

						        if (dialog != null)
						        {
							        dialog.dismiss();
						        }
					        }
				        });
			}
		}
		else
		{
			// The entrust-number dialog appears only when a number came back, but the holdings
			// refresh and form clear run either way.
			if (!Tools.isTrimEmpty(getEntrustNo(event)))
			{
				TradeDialogUtils.getEntrustResultDialog(this, true, " 委托号：" + getEntrustNo(event), "", null, "确认",
				        new EntrustResultDialog.OnResultClickListener()
				        {

					        @Override
					        public void OnClick(Dialog dialog)
					        {

						        if (dialog != null)
						        {
							        dialog.dismiss();
						        }
					        }
				        });
			}
			requestChiCang();
			onEntrustSuccess();
		}
		// Entrusting is enabled again after both outcomes, then the event goes on to the base
		// class.
		setEntrustEnable(true);
		return super.handleResponseData(event);
	}

	@Override
	protected void reset(boolean clearCode)
	{
		// Besides the base reset, the cash subscription view's own fields are cleared.
		super.reset(clearCode);
		mTradeETFxianjinrengouView.doClearData(true);
	}

	@Override
	public void onEntrustSuccess()
	{
		// Calls the base class's no-argument reset, not this class's reset(boolean), and then
		// clears the subscription view.
		super.reset();
		mTradeETFxianjinrengouView.doClearData(true);
	}
}
