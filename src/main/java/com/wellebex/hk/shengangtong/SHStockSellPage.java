/*
 * A sell-order tab page that reuses the buy layout, switches the entry view into sell mode and
 * replaces the parent's requests with HK packets. onCreate sets the buy/sell type to "2" and the
 * enable-amount label to "--", and sends the same spread query as the buy page; the 7761 reply is
 * kept for setSpread. A five-character code triggers queryEnableAmount, which sends an
 * HKCodeInConfirmPacket, and the 7762 reply sets the sellable amount and shares per lot. submit
 * goes through view validation and checkAndSubmit, after which submitOk builds the entrust_bs "2"
 * order for the confirmation step. The result dialog then reloads positions.
 */
package com.wellebex.hk.shengangtong;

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
import com.wellebex.hk.views.TradeSHEntrustView;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class SHStockSellPage extends TradeStockEntrustSellPage {
	/**
	 * Holds the spread parsed from a 7761 reply and is null until that reply arrives; it is named
	 * as on the buy page but is used here with sell prices.
	 */
	private HKSpreadQueryPacket buyHkSpreadQueryPacket;

	public SHStockSellPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	@Override
	protected void inflate() {
		// Uses the same layout as the buy page; the sell-specific state comes from the view calls
		// in onCreate.
		inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// The sell type and the view labels are set before the spread query is sent, right after
		// the parent's onCreate.
		setEntrustBsType("2");
		mTradeNormalEntrustView.setEnableAmountLabel("--");
		((TradeSHEntrustView) mTradeNormalEntrustView).setBuyOrSell(false);
		((TradeSHEntrustView) mTradeNormalEntrustView).setEnableLable("可卖:");

		HKSpreadQueryPacket packet = new HKSpreadQueryPacket();
		packet.setSpreadType("2");
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	@Override
	protected void submit() {
		if (mTradeNormalEntrustView.validate()) {
			((TradeSHEntrustView) mTradeNormalEntrustView).setTabPage(this);
			((TradeSHEntrustView) mTradeNormalEntrustView).checkAndSubmit();
		}
	}

	@Override
	public void submitOk() {
		// There is no adequacy check here and no registe_sure_flag; the packet goes straight to
		// showAlterBeforeTradeSubmit after mEntrustFuncId is set to 7764.
		mEntrustFuncId = 7764;
		HKEntrustConfirmPacket packet = new HKEntrustConfirmPacket();
		packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
		packet.setStockCode(mTradeNormalEntrustView.getCode());
		packet.setEntrustAmount(mTradeNormalEntrustView.getAmount());
		packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
		packet.setEntrustBs("2");
		packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
		packet.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
		showAlterBeforeTradeSubmit(packet);
	}

	@Override
	protected void requestChiCang() {
		// Same position query as the buy page: id 7766 is set first, and exchange type is "S".
		mStockHoldFuncId = 7766;
		HKPositionQueryPacket packet = new HKPositionQueryPacket();
		packet.setExchangeType("S");
		TradeRequestAPI.sendJYrequest(packet, mHandler, true);
	}

	// 发送提交请求
	@Override
	protected void sendSubmitRequest(TablePacket entrustPacket) {
		// Sends the packet unchanged through TradeRequestAPI with this page's handler.
		TradeRequestAPI.sendJYrequest(entrustPacket, mHandler);
	}

	@Override
	protected void queryEnableAmount(String price) {
		// The code is taken from mStock rather than from the view, so no query is made until
		// mStock is set.
		if (mStock == null) {
			return;
		}
		String stockAccount = mTradeNormalEntrustView.getStockAccount();

		// 股东代码是否存在
		if (stockAccount == null || stockAccount.length() <= 0) {
			Tools.showToast("股东代码不存在!");
			return;
		}
		
		// The price only gates the request and feeds setSpread; it is not put into
		// HKCodeInConfirmPacket.
		if(!Tools.isTrimEmpty(price) && Tools.isFloat(price)){
			HKCodeInConfirmPacket packet = new HKCodeInConfirmPacket();
			packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			packet.setStockAccount(stockAccount);
			packet.setStockCode(mStock.getCode());
			packet.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
			// odd_flag is fixed to "0" on every query.
			packet.setInfoByParam("odd_flag", "0");
			TradeRequestAPI.sendJYrequest(packet, mHandler);
			((TradeSHEntrustView) mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket, Double.parseDouble(price));
		}
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		// A 7762 reply is consumed without the isStockTrade check, while a 7761 reply is stored
		// only when that check is true. Every other reply returns false here instead of going to
		// super.handleResponseData.
		if (7762 == event.getFunctionId()) {
			EntrustStockPacket stockPacket = new EntrustStockPacket(event.getMessageBody());
			setSellableAmount(stockPacket);
			((TradeSHEntrustView) mTradeNormalEntrustView).setMeishougushu(stockPacket.getInfoByParam("amount_per_hand"));
			return true;
		}
		//港通额度价差返回值接这里处理
		else if (7761 == event.getFunctionId()&& TradeAccountUtils.isStockTrade()) {
			buyHkSpreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
		}
		return false;
	}

	/**
	 * Reads the first row only. An empty result or any error code sets 0, and a null packet leaves
	 * the view untouched.
	 */
	private void setSellableAmount(EntrustStockPacket stockPacket) {
		if (stockPacket != null) {
			String errorNum = stockPacket.getErrorNum();
			if (stockPacket.getRowCount() > 0) {
				if (Tools.isTrimEmpty(errorNum) || "0".equals(errorNum)) {
					stockPacket.setIndex(0);
					mTradeNormalEntrustView.setEnableAmount(stockPacket.getEnableAmount());
				} else {
					mTradeNormalEntrustView.setEnableAmount("0");
				}
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		}
	}

	@Override
	protected void canQueryAmount() {
		// Only a code of exactly five characters triggers the query: "00700" does, while "0700"
		// does not.
		if (mTradeNormalEntrustView.getCode().length() == 5) {
			queryEnableAmount(mTradeNormalEntrustView.getPrice());
		}
	}

	@Override
	protected void dealWithPrice(QuoteRealTimePacket realTimePacket, QuoteSimpleStockInfoPacket simplePacket) {
		
	}

	@Override
	protected void processEntrustResult(INetworkEvent event) {
		// Success means an empty or "0" error number; the form is reset, and a dialog appears only
		// for a non-blank entrust_no.
		TradePacket tp = new TradePacket(event.getMessageBody());

		if (Tools.isTrimEmpty(tp.getErrorNum()) || "0".equals(tp.getErrorNum())) {
			reset(true);
			String entrustNo = tp.getInfoByParam("entrust_no");
			if (!Tools.isTrimEmpty(entrustNo)) {
				String msg = " 委托号：" + entrustNo;
				TradeDialogUtils.getEntrustResultDialog(getContext(), true, msg, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

					@Override
					public void OnClick(Dialog dialog) {
						// The button runs the same steps as on the buy page, but the dialog is
						// dismissed last, after onEntrustSuccess and the position query.
						onEntrustSuccess();
						requestChiCang();
						dialog.dismiss();
					}
				});
			}
		} else {
			if (!Tools.isTrimEmpty(tp.getErrorInfo())) {
				String summary = tp.getErrorInfo();
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, summary, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

					@Override
					public void OnClick(Dialog dialog) {
						onEntrustSuccess();
						requestChiCang();
						dialog.dismiss();
					}
				});
			} else {
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, "委托失败！", "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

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

}
