/*
 * A buy-order tab page that swaps the parent page's stock-entrust requests for HK packets. On
 * creation it sends a spread query, and the 7761 reply is cached and later passed to the entry
 * view with each valid price. A price change sends an HKAboutCanBuyPacket, and its 7763 reply
 * fills the buyable amount, rounded down to whole lots. submit validates the view, hands it this
 * page and calls checkAndSubmit. submitOk then either starts stockEligPrincipleProcess when
 * Tools.isHCZQ() is true or calls entrust, which builds the order packet for the confirmation
 * step. The order result opens a dialog whose button reloads positions through requestChiCang.
 */
package com.wellebex.hk.shengangtong;

import android.app.Dialog;
import android.content.Context;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKAboutCanBuyPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.hk.views.TradeSHEntrustView;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustBuyPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class SHStockBuyPage extends TradeStockEntrustBuyPage {
	/**
	 * Parsed from the 7761 reply in handleResponseData and assigned nowhere else, so it is null
	 * until that reply arrives; it is passed as it stands to setSpread on every price query.
	 */
	private HKSpreadQueryPacket buyHkSpreadQueryPacket;

	public SHStockBuyPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Sent once per page creation with spread type "2"; the reply is only captured through
		// handleResponseData, so the spread handed to the view depends on that reply having
		// arrived first.
		HKSpreadQueryPacket packet = new HKSpreadQueryPacket();
		packet.setSpreadType("2");
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	@Override
	protected void requestChiCang() {
		// mStockHoldFuncId is set to 7766 before the position query goes out, and the query is
		// limited to exchange type "S".
		mStockHoldFuncId = 7766;
		HKPositionQueryPacket packet = new HKPositionQueryPacket();
		packet.setExchangeType("S");
		TradeRequestAPI.sendJYrequest(packet, mHandler, true);
	}

	@Override
	protected void submit() {
		// Nothing is sent unless validate() passes; the view receives this page before
		// checkAndSubmit runs.
		if (mTradeNormalEntrustView.validate()) {
			((TradeSHEntrustView) mTradeNormalEntrustView).setTabPage(this);
			((TradeSHEntrustView) mTradeNormalEntrustView).checkAndSubmit();

		}
	}

	@Override
	public void submitOk() {
		if(Tools.isHCZQ()){  //委托之前先做适当性规则校验
			String exchangeType = mTradeNormalEntrustView.getExchangeType();
			String stockAccount = mTradeNormalEntrustView.getStockAccount();
			String entrustProp = mTradeNormalEntrustView.getEntrustProp();
			String stockCode = mTradeNormalEntrustView.getCode();
			// The adequacy information carries the same code, exchange type, account and entrust
			// prop that entrust later puts in the order packet, with true as the first argument.
			StockInfomation stockInfomation = new StockInfomation(true,stockCode,exchangeType,stockAccount,entrustProp);
			stockInfomation.setEntrustTypeName("深港通买入");


			stockEligPrincipleProcess.start(stockInfomation);
		}
		else{
			entrust();
		}
	}

	@Override
	public void entrust() {
		// mEntrustFuncId is set to 7764 before the packet is built; entrust_bs is "1" here,
		// against "2" on the sell page.
		mEntrustFuncId = 7764;
		HKEntrustConfirmPacket packet = new HKEntrustConfirmPacket();
		packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
		packet.setStockCode(mTradeNormalEntrustView.getCode());
		packet.setEntrustAmount(mTradeNormalEntrustView.getAmount());
		packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
		packet.setEntrustBs("1");
		packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
		packet.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
		// registe_sure_flag is copied from stockEligPrincipleProcess at the moment the packet is
		// built.
		packet.setInfoByParam("registe_sure_flag",stockEligPrincipleProcess.getRegisteSureFlag() );
		// The packet is not sent here; showAlterBeforeTradeSubmit receives it for the confirmation
		// step.
		showAlterBeforeTradeSubmit(packet);

	}

	@Override
	protected void queryEnableAmount(String price) {
		// With no code entered the method returns silently, while a code with an empty account
		// shows a toast.
		String stockCode = mTradeNormalEntrustView.getCode();
		if (stockCode == null || "".equals(stockCode)) {
			return;
		}
		String stockAccount = mTradeNormalEntrustView.getStockAccount();

		// 股东代码是否存在
		if (stockAccount == null || stockAccount.length() <= 0) {
			Tools.showToast("股东代码不存在!");
			return;
		}

		// Both the amount query and the spread update need a non-blank price that Tools.isFloat
		// accepts, which is what guards the Double.parseDouble call below; otherwise nothing
		// happens.
		if(!Tools.isTrimEmpty(price) && Tools.isFloat(price)){
			HKAboutCanBuyPacket packet = new HKAboutCanBuyPacket();
			packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			packet.setStockAccount(stockAccount);
			packet.setStockCode(mTradeNormalEntrustView.getCode());
			packet.setEntrustPrice(price);
			packet.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
			TradeRequestAPI.sendJYrequest(packet, mHandler);
			((TradeSHEntrustView) mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket, Double.parseDouble(price));
		}
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		// Both ids are handled only when TradeAccountUtils.isStockTrade() is true. A 7763 reply is
		// consumed here and returns true once delist info and the enable amount are processed.
		if (7763 == event.getFunctionId()&& TradeAccountUtils.isStockTrade()) {
			//更新最大可买和买入张数
			EntrustPricePacket packet = new EntrustPricePacket(event.getMessageBody());
			getDelistInfo(packet); //获取退市信息
			processEnableAmountResults(packet);
			return true;
		}
		//港通额度价差返回值接这里处理
		else if (7761 == event.getFunctionId()&& TradeAccountUtils.isStockTrade()) {
			buyHkSpreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
		}
		return super.handleResponseData(event);
	}

	@Override
	protected void processEnableAmountResults(EntrustPricePacket packet) {
		if (packet != null) {
			((TradeSHEntrustView) mTradeNormalEntrustView).setMeishougushu(packet.getInfoByParam("amount_per_hand"));

			if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
				String num = null;
				num = packet.getEnableAmount();
				// The decimal part is cut off as text because Integer.valueOf rejects a string
				// such as "1234.56".
				if (packet.getEnableAmount().contains(".")) {
					num = packet.getEnableAmount().substring(0, packet.getEnableAmount().indexOf("."));
				}
				try {
					mTradeNormalEntrustView.setEnableAmount(
							(Integer.valueOf(num) / Integer.valueOf(packet.getInfoByParam("amount_per_hand"))) * Integer.valueOf(packet.getInfoByParam("amount_per_hand")) + "");
				} catch (Exception e) {
					// A non-numeric amount or amount_per_hand, or a zero amount_per_hand that
					// divides by zero, lands here and the view shows 0.
					mTradeNormalEntrustView.setEnableAmount("0");
				}
			} else {
				// On an error code only a non-blank error text is shown, and the enable amount is
				// left unchanged.
				if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
					Tools.showToast(packet.getErrorInfo());
				}
			}

		}
	}

	@Override
	protected void dealWithPrice(QuoteRealTimePacket realTimePacket, QuoteSimpleStockInfoPacket simplePacket) {

		super.dealWithPrice(realTimePacket, simplePacket);

	}

	@Override
	protected void processEntrustResult(INetworkEvent event) {
		// Success means an empty or "0" error number. The form is reset on success, but a dialog
		// appears only when entrust_no is non-blank.
		TradePacket tp = new TradePacket(event.getMessageBody());

		if (Tools.isTrimEmpty(tp.getErrorNum()) || "0".equals(tp.getErrorNum())) {
			reset(true);
			String entrustNo = tp.getInfoByParam("entrust_no");
			if (!Tools.isTrimEmpty(entrustNo)) {
				String msg = " 委托号：" + entrustNo;
				TradeDialogUtils.getEntrustResultDialog(getContext(), true, msg, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

					@Override
					public void OnClick(Dialog dialog) {
						// Every branch's OK button runs the same steps in this order: dismiss,
						// onEntrustSuccess, then a fresh position query through requestChiCang.
						// This happens on failure as well as on success.
						dialog.dismiss();
						onEntrustSuccess();
						requestChiCang();
					}
				});
			}
		} else {
			if (!Tools.isTrimEmpty(tp.getErrorInfo())) {
				String summary = tp.getErrorInfo();
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, summary, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

					@Override
					public void OnClick(Dialog dialog) {
						dialog.dismiss();
						onEntrustSuccess();
						requestChiCang();
					}
				});
			} else {
				// Fallback dialog used when the error carries no text.
				TradeDialogUtils.getEntrustResultDialog(getContext(), false, "委托失败！", "", null, "确定", new EntrustResultDialog.OnResultClickListener() {

					@Override
					public void OnClick(Dialog dialog) {
						dialog.dismiss();
						onEntrustSuccess();
						requestChiCang();
					}
				});
			}
		}

	}

}
