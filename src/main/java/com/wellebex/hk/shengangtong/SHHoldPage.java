/*
 * Lists holdings for exchange type S, with an asset summary view refreshed alongside them. onStart
 * builds the per-row menu only when a trading session exists. load refreshes the summary and sends
 * the position query. onListMenu sends a tapped column to a detail window, the cost-price editor
 * or a code query, whose results doFilterQuery217 trims. The column numbers in onListMenu depend
 * on the menu order built in onStart.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.hk.hugangtong.TradeHKZiChanView;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.stock.ModifyCostPriceActivity;
import com.wellebex.winner.trade.biz.stock.page.TradeStockHoldPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.util.ArrayList;

public class SHHoldPage extends TradeStockHoldPage {
	
	/**
	 * Stock account for exchange S in the current session, turned from null into an empty string
	 * on each load.
	 */
	private String accountHK;
	private TradeHKZiChanView tradeZiChanView;

	public SHHoldPage(Context context, TabViewPagerController tabViewPagerController) {
		super(context, tabViewPagerController);
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.hk_hold_page, this);
		
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
	
		tradeZiChanView = (TradeHKZiChanView) findViewById(R.id.trade_zichan_view);

	}
	
	@Override
	protected boolean onStart() {
		// Without a session, false is returned and the menus are not rebuilt.
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
			return false;
		}
		menus = new ArrayList<TitleListMenuItem>();
		int color = com.wellebex.winner.trade.R.color._666666;
		menus.add(new TitleListMenuItem("买入", getResources().getColor(color), null));
		menus.add(new TitleListMenuItem("卖出", getResources().getColor(color), null));
		menus.add(new TitleListMenuItem("详情", getResources().getColor(color), null));
		// The quote column is dropped when Tools.isHCZLED() holds, so column 3 means quote only
		// otherwise; onListMenu checks the same flag for column 3.
		if (!Tools.isHCZLED()){
			menus.add(new TitleListMenuItem("行情", getResources().getColor(color), null));
		}	
		return true;
		
	}

	@Override
	protected void load() {
		// Takes the account at index 0 for exchange S.
		accountHK = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccount("S", 0);
		if (accountHK == null) 
			accountHK = "";
		
		// Clears the summary before requesting it again, so old figures are not shown while the
		// new reply is pending.
		tradeZiChanView.clear();
		tradeZiChanView.request();
		
		
		HKPositionQueryPacket packet = new HKPositionQueryPacket();
		packet.setExchangeType("S");
		TradeRequestAPI.sendJYrequest(packet, handler, true);
	
		
	}
	
	@Override
	protected void onListMenu(int row, int col) {
		// Points the shared packet at the tapped row, so every getInfoByParam below reads that
		// row.
		mPacket.setIndex(row);
		if (col == 2) {//详情
			// The detail window is created once and reused on later taps.
			if (mTradeListItemDetailWindow == null) {
				mTradeListItemDetailWindow = new TradeListItemDetailWindow(getContext());
			}
			mTradeListItemDetailWindow.setData(mPacket, row);
			
			// Config value "1" adds a search intent to the detail window for historical deals in
			// the row's stock code.
			if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_hold_to_histroy_deal").equals("1")) {
				Intent searchintent = new Intent();
				searchintent.putExtra("title_name", "历史成交明细");   // 便于标示
				searchintent.putExtra("search_fuction_name", "历史成交明细");
				searchintent.putExtra("search_id", "1-21-58-10"); // 历史成交明细
				searchintent.putExtra("search_code", mPacket.getInfoByParam("stock_code"));
				mTradeListItemDetailWindow.setSearchIntent(searchintent);
			}
			mTradeListItemDetailWindow.show();
		} 
		else if (Tools.isHCZLED() && col == 3) {
			
			// Reached for column 3 only under the isHCZLED flag; this branch and column 4 both
			// open the cost-price editor with the row's name, code, exchange type and cost price.
			String stockName = mPacket.getInfoByParam("stock_name");  
			String stockCode = mPacket.getInfoByParam("stock_code");
			String exchangeType = mPacket.getInfoByParam("exchange_type");
			String costPrice = mPacket.getInfoByParam("cost_price");
			
			Intent intent = new Intent(); 
			intent.putExtra("stock_name", stockName);
			intent.putExtra("stock_code", stockCode);
			intent.putExtra("exchange_type", exchangeType);
			intent.putExtra("cost_price", costPrice);
			
			intent.setClass(mContext, ModifyCostPriceActivity.class);
			mContext.startActivity(intent);
			
		}
		else if (col == 4) {
			
			String stockName = mPacket.getInfoByParam("stock_name");  
			String stockCode = mPacket.getInfoByParam("stock_code");
			String exchangeType = mPacket.getInfoByParam("exchange_type");
			String costPrice = mPacket.getInfoByParam("cost_price");
			
			Intent intent = new Intent(); 
			intent.putExtra("stock_name", stockName);
			intent.putExtra("stock_code", stockCode);
			intent.putExtra("exchange_type", exchangeType);
			intent.putExtra("cost_price", costPrice);
			
			intent.setClass(mContext, ModifyCostPriceActivity.class);
			mContext.startActivity(intent);
			
		}
		else {
			// Other columns, e.g. 0 buy, 1 sell, or 3 quote without the flag, are stored in
			// curMenuIndex before the code query is sent.
			curMenuIndex = col;
			requestCodeInfo();
		} 
	}

	@Override
	public void requestCodeInfo() {
		// mPacket's index must already point at the chosen row, as set in onListMenu, for the
		// right code to be queried.
		TradeRequestAPI.requestJyCodeQuery(handler, 2, mPacket.getInfoByParam("stock_code"));
	}

	@Override
	public void doFilterQuery217(MacsStockExQuery packet) {
		//只保留代码类型市场位为 0x2700 的行
		if (packet != null && packet.getAnsDataObj() != null) {
			// Walks backwards so that deleting row i does not shift rows still to be checked. For
			// example, a code type of 0x2712 masks to 0x2700 and is kept, while 0x1100 masks to
			// 0x1100 and is deleted.
			for (int i = packet.getRowCount() - 1; i >= 0; i--) {
				packet.setIndex(i);
				StockInfo stockInfo = new StockInfo(packet.getStockCode(), (short) packet.getStockType());
				stockInfo.setStockName(packet.getStockName());
				if ((stockInfo.getCodeType() & 0xff00) != 0x2700)
					packet.deleteRow(i);
			}
		}
	}

}
