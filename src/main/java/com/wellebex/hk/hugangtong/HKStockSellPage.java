/*
 * Specializes the stock sell page for Hong Kong trading. onCreate marks the page as a sell (type
 * "2") and sends a spread query. When a five-character code is entered, it asks for the sellable
 * amount. handleResponseData consumes only function 7762, which fills in the sellable amount and
 * lot size; a 7761 response is stored in a field and still passed to the base class. Submitting
 * validates the view and lets it run checkAndSubmit. submitOk builds the HK confirm packet and
 * hands it to showAlterBeforeTradeSubmit. Each result dialog's button re-requests positions
 * through function 7766.
 */
package com.wellebex.hk.hugangtong;

import android.app.Dialog;
import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKCodeInConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 沪港通卖出委托界面
 */
public class HKStockSellPage extends TradeStockEntrustSellPage{
	/**
	 * Last spread response kept from handleResponseData, replaced on each qualifying 7761
	 * response. It is null until one arrives, and queryEnableAmount passes it to setSpread as it
	 * is.
	 */
	private HKSpreadQueryPacket buyHkSpreadQueryPacket;

	public HKStockSellPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}
	
	@Override
	protected void inflate() {
		//与买入共用布局
		inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
	}
	@Override
	protected void onCreate() {
		super.onCreate();
		// "2" is the sell code, matching the entrust_bs set in submitOk and the spread type below.
		this.setEntrustBsType("2");
		// Shows "--" until an amount response fills in the real sellable amount.
		mTradeNormalEntrustView.setEnableAmountLabel("--");
		((TradeHKEntrustView) mTradeNormalEntrustView).setBuyOrSell(false);
		((TradeHKEntrustView) mTradeNormalEntrustView).setEnableLable("可卖:");

		// Sent once per creation. The reply comes back through mHandler to handleResponseData.
		HKSpreadQueryPacket packet = new HKSpreadQueryPacket();
		//2-卖
		packet.setSpreadType("2");
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}
	
	@Override
	protected void submit(){
		// Nothing happens unless the view's own validation passes. setTabPage is called before
		// checkAndSubmit so the view already holds this page when its checks run.
		if (mTradeNormalEntrustView.validate()) {
			((TradeHKEntrustView)mTradeNormalEntrustView).setTabPage(this);
			((TradeHKEntrustView)mTradeNormalEntrustView).checkAndSubmit();
		}
	}

	@Override
	public void submitOk() {
		// Assigned on every submit, before the packet goes to confirmation.
		mEntrustFuncId = 7764;
		HKEntrustConfirmPacket tablePacket = new HKEntrustConfirmPacket();
		tablePacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
		tablePacket.setStockCode(mTradeNormalEntrustView.getCode());
		tablePacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
		tablePacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
		// Hard-coded sell flag, independent of anything typed in the view.
		tablePacket.setEntrustBs("2");
		tablePacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
		tablePacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
		// The packet is not sent here. sendSubmitRequest is the method that forwards a packet
		// unchanged with this page's handler.
		showAlterBeforeTradeSubmit(tablePacket);
	}
	
	@Override
	protected void requestChiCang() {
		// Position query for HK holdings, sent with the extra true flag that the plain overload in
		// this file does not pass.
		mStockHoldFuncId = 7766;
		TradeRequestAPI.sendJYrequest(new HKPositionQueryPacket(), mHandler, true);
	}
	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	/**
	 * Left empty, so the quote packets passed in never change the price on this page.
	 */
	@Override
	protected void dealWithPrice(QuoteRealTimePacket rack, QuoteSimpleStockInfoPacket sipack) {
	}
	
	@Override
	protected void queryEnableAmount(String price) {
		if (null != mStock) {
			String acount = mTradeNormalEntrustView.getStockAccount();
			// A null or empty shareholder account shows a toast and stops before any request.
			if (acount == null || acount.length() <= 0) {
				//股东代码不存在
				Tools.showToast("股东代码不存在!");
				return;
			}
			//如果价格输入非法，直接不查询。
			if (Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
				return;
			}
			
			HKCodeInConfirmPacket packet = new HKCodeInConfirmPacket();
			packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			packet.setStockAccount(acount);
			packet.setStockCode(mStock.getCode());

			packet.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
			// Sent as a fixed extra field alongside the typed fields.
			packet.setInfoByParam("odd_flag", "0");
			TradeRequestAPI.sendJYrequest(packet, mHandler);
			((TradeHKEntrustView)mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket, Double.parseDouble(price));
		}
	}
	
	@Override
	protected boolean handleResponseData(INetworkEvent message) {
		// true means consumed here. Only 7762 is consumed; every other id returns false so the
		// base class handles it.
		boolean hasHandled = true;
		int funcId = message.getFunctionId();
		if (7762 == funcId) {
			// The amount reply gives both the sellable amount (first row) and the lot size from
			// "amount_per_hand".
			EntrustStockPacket packet = new EntrustStockPacket(message.getMessageBody());
			setSellableAmount(packet);
			((TradeHKEntrustView)mTradeNormalEntrustView).setMeishougushu(packet.getInfoByParam("amount_per_hand"));
		} else {
			// 价差数据只保存，仍交由基类处理
			if (7761 == funcId && TradeAccountUtils.isStockTrade()) {
				// Stored only in stock-trade mode.
				buyHkSpreadQueryPacket = new HKSpreadQueryPacket(message.getMessageBody());
			}
			hasHandled = false;
		}
		return hasHandled;
	}
	
	@Override
	protected void canQueryAmount() {
		// Only a code of exactly five characters triggers the query: "00700" queries, "700" does
		// not.
		if (mTradeNormalEntrustView.getCode().length() == 5) {
			queryEnableAmount(mTradeNormalEntrustView.getPrice());
		}
	}

	@Override
	protected void processEntrustResult(INetworkEvent message) {
		TradePacket packet = new TradePacket(message.getMessageBody());
		// An empty or "0" error number counts as success.
		if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			// Clears the form before the success dialog appears.
			reset(true);
			// The entrust number is shown only when present: "123" becomes " 委托号：123", and a blank
			// one becomes "".
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!Tools.isTrimEmpty(entrustNo)) {
				entrustNo = " 委托号：" + entrustNo;
			} else {
				entrustNo = "";
			}
			TradeDialogUtils.getEntrustResultDialog(getContext(), true,
					entrustNo, "", null,
					"确定", new EntrustResultDialog.OnResultClickListener() {
						
						@Override
						public void OnClick(Dialog dialog) {
							// onEntrustSuccess, a position refresh and dismiss run in this order,
							// and all three dialogs in this method use the same sequence.
							onEntrustSuccess();
							requestChiCang();
							dialog.dismiss();
						}
					});
		} else {
			// The server's error text is shown when present; otherwise the fixed "委托失败！" message
			// is used.
			if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
				String errorMsg = packet.getErrorInfo();
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, errorMsg, "", null, "确定",
						new EntrustResultDialog.OnResultClickListener() {
					@Override
					public void OnClick(Dialog dialog) {
						onEntrustSuccess();
						requestChiCang();
						dialog.dismiss();
					}
				});
			} else {
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, "委托失败！",
						 "", null,
						"确定", new EntrustResultDialog.OnResultClickListener() {
							@Override
							public void OnClick(Dialog dialog) {
								onEntrustSuccess();
								requestChiCang();
								dialog.dismiss();
							}
						});
			}
		}
	}

	/**
	 * 设置可卖数量
	 * @param entrustStockPacket
	 */
	private void setSellableAmount(EntrustStockPacket entrustStockPacket) {
		// A null packet leaves the displayed amount unchanged.
		if (null != entrustStockPacket) {
			String errNum = entrustStockPacket.getErrorNum();
			int ret = entrustStockPacket.getRowCount();
			// Needs at least one row and an empty or "0" error number; any other reply shows "0"
			// as sellable.
			if (ret > 0 && (Tools.isTrimEmpty(errNum) || "0".equals(errNum))) {
				// Moves to the first row so getEnableAmount reads that row.
				entrustStockPacket.setIndex(0);
				mTradeNormalEntrustView.setEnableAmount(entrustStockPacket.getEnableAmount());
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		}
	}
}
