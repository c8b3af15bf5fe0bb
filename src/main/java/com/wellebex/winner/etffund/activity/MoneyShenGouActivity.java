/*
 * Builds and submits a cash subscription order for an ETF and reports the reply to the user. Init
 * casts the shared entrust view to ETFMoneyshengouView, and getPacket reads the order fields from
 * it. handleResponseData parses the reply packet. On success it resets the form and reloads
 * holdings; on failure it shows the error text.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetarySubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.etffund.views.ETFMoneyshengouView;
import com.wellebex.winner.fund.R;

/**
 * @Title: MoneyShenGouActivity.java
 * @info 现金申购
 */
public class MoneyShenGouActivity extends com.wellebex.winner.etffund.activity.ETFMainActivity {
	private ETFMoneyshengouView etfMoneyshengouView;


	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stock_money_shengou_activity, getMainLayout());
	}


	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mEntrustBsName = "申购";
		mAutoQueryEnableAmount = false;
		// The cast assumes the inflated layout supplies an ETFMoneyshengouView as
		// mTradeNormalEntrustView, and getPacket dereferences this field, so init has to run
		// before a packet is built.
		etfMoneyshengouView = (ETFMoneyshengouView) mTradeNormalEntrustView;
	}

	@Override
	public TablePacket getPacket() {
		FundMonetarySubPacket packet = new FundMonetarySubPacket();
		packet.setExchangeType(etfMoneyshengouView.getExchangeType());
		packet.setStockAccount(etfMoneyshengouView.getStockAccount());
		packet.setStockCode(etfMoneyshengouView.getCode());
		// The value the view returns from getPrice goes into the entrust balance field; no amount
		// field is set on this packet.
		packet.setEntrustBalance(etfMoneyshengouView.getPrice());
		return packet;
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		dismissProgressDialog();
		final FundMonetarySubPacket packet = new FundMonetarySubPacket(event.getMessageBody());

		String msg = "";
		// An empty or "0" error number both count as success. Any other value, such as "-1", takes
		// the error branch, whose dialog shows errorInfo or a default failure text.
		if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			if (!Tools.isTrimEmpty(getEntrustNo(event))) {
				msg = " 委托号：" + getEntrustNo(event);
			}
			reset();
			requestChiCang();
			onEntrustSuccess();
		} else {
			msg = Tools.isTrimEmpty(packet.getErrorInfo()) ? "委托失败！" : packet
					.getErrorInfo();
		}
		showInfoDialog(msg);// 显示提示框
		setEntrustEnable(true);
		return super.handleResponseData(event);
	}
}
