/*
 * Drives an odd-lot sell order. onCreate puts the entrust view in sell mode and asks for the
 * spread table. Once a five-character code is entered, canQueryAmount sends a sellable-amount
 * query flagged odd_flag=1. A 7762 reply fills the sellable amount and lot size, and a 7761 reply
 * supplies the spread table. submit validates and lets the view confirm; submitOk builds the order
 * packet for the pre-submit prompt, and processEntrustResult shows the outcome and re-sends the
 * holdings query through requestChiCang.
 */
package com.wellebex.hk.shengangtong;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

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

public class SHFractionSellPage extends TradeStockEntrustSellPage {

	/**
	 * Spread table parsed from a 7761 reply. It is null until that reply arrives and is replaced
	 * only while TradeAccountUtils.isStockTrade() holds. It is handed to the view on each
	 * sellable-amount query.
	 */
	private HKSpreadQueryPacket buyHkSpreadQueryPacket;

	public SHFractionSellPage(Context context, TabViewPagerController tabViewPagerController) {
		super(context, tabViewPagerController);
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Direction code "2" is also written into the order packet in submitOk, so the two places
		// must change together.
		setEntrustBsType("2");
		((TradeSHEntrustView) mTradeNormalEntrustView).setBuyOrSell(false);
		((TradeSHEntrustView) mTradeNormalEntrustView).setTabPage(this);
		((TradeSHEntrustView) mTradeNormalEntrustView).setEnableLable("可卖:");
		((TradeSHEntrustView) mTradeNormalEntrustView).setSplitGroupVisibility(View.GONE);
		// Sent once when the page is created; the reply comes back asynchronously through
		// mHandler.
		HKSpreadQueryPacket spreadQueryPacket = new HKSpreadQueryPacket();
		spreadQueryPacket.setSpreadType("2");
		TradeRequestAPI.sendJYrequest(spreadQueryPacket, mHandler);
	}

	@Override
	protected void submit() {
		// 检查输入
		if (this.mTradeNormalEntrustView.validate()) {
			((TradeSHEntrustView) mTradeNormalEntrustView).checkAndSubmit();
		}
	}

	@Override
	public void submitOk() {
		mEntrustFuncId = 7764;
		HKEntrustConfirmPacket buyPacket = new HKEntrustConfirmPacket();
		buyPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());//市场代码
		buyPacket.setStockCode(mTradeNormalEntrustView.getCode());//证券代码
		buyPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());//委托数量
		buyPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());//委托价格
		buyPacket.setEntrustBs("2");//委托方向
		buyPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());//股东代码
		buyPacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());//委托属性
		// Marks the order as odd-lot; the sellable-amount query carries the same flag, so both
		// requests describe the same kind of order.
		buyPacket.setInfoByParam("odd_flag", "1");
		// Shows the confirmation prompt instead of sending the packet directly.
		showAlterBeforeTradeSubmit(buyPacket);
	}
	
	@Override
	protected void sendSubmitRequest(TablePacket table) {
		TradeRequestAPI.sendJYrequest(table, mHandler);
	}
	
	@Override
	protected void requestChiCang() {
		//持仓
		mStockHoldFuncId = 7766;
		HKPositionQueryPacket holdPacket = new HKPositionQueryPacket();
		// Holdings are always queried for exchange type "S", whatever market the entrust view
		// currently shows.
		holdPacket.setExchangeType("S");
		TradeRequestAPI.sendJYrequest(holdPacket, mHandler, true);
	}
	
	@Override
	protected void queryEnableAmount(String priceStr) {
		if (mStock != null) {
			String stockAccount = mTradeNormalEntrustView.getStockAccount();
			// A missing account stops here with a toast: no request is sent and the sellable
			// amount keeps its old value.
			if (stockAccount == null || stockAccount.length() <= 0) {
				Tools.showToast("股东代码不存在!");
				return;		
			} 
			// An empty or non-numeric price sends nothing and leaves the spread unchanged.
			if (!Tools.isTrimEmpty(priceStr) && Tools.isFloat(priceStr)) {
				HKCodeInConfirmPacket enablePacket = new HKCodeInConfirmPacket();
				enablePacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
				enablePacket.setStockAccount(stockAccount);
				enablePacket.setStockCode(mStock.getCode());
				enablePacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
				enablePacket.setInfoByParam("odd_flag", "1");
				TradeRequestAPI.sendJYrequest(enablePacket, mHandler);
				((TradeSHEntrustView) mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket, Double.parseDouble(priceStr));
			}
		}
	}
	
	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		boolean isDispose = false;
		// 7762 is the only function id this override claims by returning true; a 7761 reply is
		// read but still returns false.
		if (7762 == event.getFunctionId()) {
			EntrustStockPacket entrustPacket = new EntrustStockPacket(event.getMessageBody());
			setSellableAmount(entrustPacket);
			((TradeSHEntrustView) mTradeNormalEntrustView).setMeishougushu(entrustPacket.getInfoByParam("amount_per_hand"));
			
			isDispose = true;
		} else if (7761 == event.getFunctionId()) {
			if (TradeAccountUtils.isStockTrade()) {
				// Outside stock trading the previous spread table, or null, is kept.
				buyHkSpreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
			}
		}
		return isDispose;
	}

	@Override
	protected void canQueryAmount() {
		// Queries only when the code is exactly five characters, e.g. "00700" triggers it while
		// "0070" does not.
		if (mTradeNormalEntrustView.getCode().length() == 5) {
			queryEnableAmount(mTradeNormalEntrustView.getPrice());
		}
	}
	
	/**
	 * Left empty, so quote packets do not change the entrust fields on this page.
	 */
	@Override
	protected void dealWithPrice(QuoteRealTimePacket stock, QuoteSimpleStockInfoPacket quote) {
		
	}
	
	@Override
	protected void processEntrustResult(INetworkEvent event) {
		boolean isSuccess = false;
		String dialogTitle;
		String btnLeft = "", flowNo = "", btnRight = "";
		EntrustResultDialog.OnResultClickListener leftCallback = null;
		EntrustResultDialog.OnResultClickListener rightCallback = null;
		TradePacket resultPacket = new TradePacket(event.getMessageBody());
		// Success means the error number is blank or "0"; anything else shows the failure dialog.
		if(Tools.isTrimEmpty(resultPacket.getErrorNum()) || "0".equals(resultPacket.getErrorNum())){
			reset(true);
			isSuccess = true;
			flowNo = resultPacket.getInfoByParam("entrust_no");
			// With entrust_no "123" the title becomes " 委托号：123"; with no number it is an empty
			// string.
			dialogTitle = (!Tools.isTrimEmpty(flowNo))? (" 委托号：" + flowNo) : "";
			btnRight = "确认";
			rightCallback = new EntrustResultDialog.OnResultClickListener() {//右侧回调函数
				public void OnClick(Dialog dialog) {
					// Runs onEntrustSuccess first and then re-sends the holdings query.
					onEntrustSuccess();
					requestChiCang();
				}
			};
		}else{
			// The server's error text is preferred, and the fixed message is used only when that
			// text is blank; either way the left button re-queries holdings.
			if(!Tools.isTrimEmpty(resultPacket.getErrorInfo())){
				dialogTitle = resultPacket.getErrorInfo();
				btnLeft = "确认";
				leftCallback = new EntrustResultDialog.OnResultClickListener() {
					public void OnClick(Dialog dialog) {
						requestChiCang();
					}
				};
			}else{
				dialogTitle = "委托失败！";
				btnLeft = "确认";
				leftCallback = new EntrustResultDialog.OnResultClickListener() {
					public void OnClick(Dialog dialog) {
						requestChiCang();
					}
				};
			}
		}
		
		TradeDialogUtils.getEntrustResultDialog(getContext(), isSuccess, dialogTitle, btnLeft, leftCallback, btnRight, rightCallback);
	}
	
	//卖出可卖交易的计算
	private void setSellableAmount(EntrustStockPacket entrustPacket){
		if(entrustPacket != null){
			String errorNo = entrustPacket.getErrorNum();
			// Reads the first row only, and only when the reply has rows and no error; otherwise
			// the amount is set to "0" rather than left stale.
			if (entrustPacket.getRowCount() > 0 && (Tools.isTrimEmpty(errorNo) || "0".equals(errorNo))) {
				entrustPacket.setIndex(0);
				mTradeNormalEntrustView.setEnableAmount(entrustPacket.getEnableAmount());
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		}
	}

}
