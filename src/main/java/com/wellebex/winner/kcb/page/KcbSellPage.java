/*
 * Sell order page for entrust prop "PFP". A SellSeatHandler owns the sellable-amount query, the
 * amount and prop of the pending order, and an optional forced seat. The page calls it when the
 * code, account or price changes, and when a holding row is picked. submit only passes the amount
 * and prop to the handler and opens the pre-submit alert. sendSubmitRequest then builds the sell
 * packet from the form. handleResponseData shows the sellable amount from a 300 or 819206 reply,
 * and shows "0" on any error.
 */
package com.wellebex.winner.kcb.page;

import android.content.Context;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.mdb.trade.stock.MdbStockSaleAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.kcb.R;
import com.wellebex.winner.trade.biz.newstock.base.AbstractNewTradeStockEntrustPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.SellSeatHandler;

/**
 * sell stock page / 卖出股票页面
 * 
 */
public class KcbSellPage extends AbstractNewTradeStockEntrustPage {

	/**
	 * A message from the seat handler starts a new holdings query.
	 */
	private SellSeatHandler seatHandler = new SellSeatHandler(mContext) {

		@Override
		protected void receiveMsg(int msgType) {
			//持仓查询手动trigger
			requestChiCang();
		}
	};
	
	public KcbSellPage(Context context,TabViewPagerController controller) {
		super(context,controller);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Set after super.onCreate, so orders from this page are sells ("2"). The button, the
		// title and the enable-amount label are relabelled for selling.
		this.entrustBsType = "2";

		this.setOkButtonStyle(1, "卖出");
		this.mEntrustBsName = "委托卖出";
		mTradeNormalEntrustView.setEnableAmountLabel("可卖");
		
		if (Tools.isHCED()) {
				mTradeNormalEntrustView.setMarketNormalExchageTv(false);
		}
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.kcb_trade_stock_buystock_page, this);
	}

	@Override
	protected void onPriceReceived(String riseprice, String dropprice, String presentprice,
			String evenprice, String avgprice) {
		
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event) {

		// For 300, a reply counts only when it has rows and an error number that is empty or "0".
		// The first row's enable amount is shown; any other 300 reply shows "0".
		if (300 == event.getFunctionId()) {
			EntrustStockPacket entrustStockPacket = new EntrustStockPacket(event.getMessageBody());
			String error_no = entrustStockPacket.getErrorNum();
			if (entrustStockPacket.getRowCount() > 0
					&& (Tools.isTrimEmpty(error_no) || "0".equals(error_no))) {
				entrustStockPacket.setIndex(0);

				String enableAmount = entrustStockPacket.getEnableAmount();
				mTradeNormalEntrustView.setEnableAmount(enableAmount);
				// 设置实时到款
				mTradeNormalEntrustView.setRealUsedDayTv("--");
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		} else if (819206 == event.getFunctionId()) {
			MdbStockSaleAmountPacket mdbStockSaleAmountPacket = new MdbStockSaleAmountPacket(
					event.getMessageBody());
			// For 819206 the error number is read from the event, not from the packet.
			String error_no = event.getErrorNo();

			if (Tools.isTrimEmpty(error_no) || "0".equals(error_no)) {
				mTradeNormalEntrustView.setEnableAmount(mdbStockSaleAmountPacket.getEnableAmount());
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		} else {
			// Other function ids are not consumed and return false.
			return false;
		}

		return true;
	}

	@Override
	protected void submit() {
		if (mTradeNormalEntrustView.validate()) {
			// The handler receives the amount and prop before the alert opens, because the order
			// is only sent from sendSubmitRequest after confirmation.
			seatHandler.initAmount(mTradeNormalEntrustView.getAmount());
			seatHandler.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());

			showAlterBeforeTradeSubmit(null);
		}
		
	}
	
	@Override
	protected void sendSubmitRequest(TablePacket packet) {
		// The packet passed in is not used; the order is built from the current form fields.
		// Nothing is sent when the session is not a stock session.
		BlockTradeEntrustConfirmPacket basePacket = null;

		Session session = HsConfiguration.getInstance().getTradeConfig() .getCurrentSession();

		if (session.getTradeType().isStock()) {
			basePacket = new BlockTradeEntrustConfirmPacket();

			basePacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
			basePacket.setStockCode(mTradeNormalEntrustView.getCode());
			basePacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
			basePacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
			basePacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			basePacket.setEntrustProp("PFP");
			basePacket.setEntrustBs("2");
			basePacket.setConfirmFlag("1");
			basePacket.setInfoByParam("market_flag", "1");
			basePacket.setInfoByParam("registe_sure_flag" ,"1");

			TradeRequestAPI.sendJYrequest(basePacket, mHandler);
		}
	}

	@Override
	protected void queryEnableAmount(String price) {
		// All sellable-amount queries go through the seat handler with the current form values;
		// price may be empty, as onCodeChanged passes "".
		seatHandler.querySellable(mHandler, mTradeNormalEntrustView, mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getStockAccount(), mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getEntrustProp(), price);
		
	}
	
	@Override
	protected void reset(boolean isClearPrice) {
		super.reset(isClearPrice);
		// Hides the real-time funds row and drops any forced seat, so the next order does not
		// reuse the seat of a holding picked earlier.
		mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
		seatHandler.setForceSeatNo(null);
	}
	
	@Override
	protected void onAccountChanged(String stockAccount) {
		String clearprice = mTradeNormalEntrustView.getPrice();
		// Queries only for a positive numeric price: "0" or anything below 0.00001 returns, as
		// does text that does not parse, such as "" or "abc". "10.5" goes on to canQueryAmount.
		try {
			float cPrice = Float.parseFloat(clearprice);
			if (0.00001 > cPrice) {
				return;
			}
		} catch (Exception ex) {
			return;
		}
		canQueryAmount();
	}

	protected void canQueryAmount() {
		// 查询可卖
		String code = mTradeNormalEntrustView.getCode();
		// Queries only once the code has exactly six characters.
		if (code.length() == 6) {
			queryEnableAmount(mTradeNormalEntrustView.getPrice());
		}
	}

	@Override
	protected void onCodeChanged(Stock mStock) {
		super.onCodeChanged(mStock);
		if (mStock != null) {
			// An empty price lets the seat handler query without a price right after a new stock
			// is chosen.
			queryEnableAmount("");
		}
	}

	@Override
	protected void onListMenu(int position) {
		super.onListMenu(position);
		
		// After the base class applies the chosen holding row, its seat is forced for this order
		// until reset clears it.
		String seat = holdPacket.getInfoByParam("seat");
		seatHandler.setForceSeatNo(seat);
	}
	
}
