/*
 * Base for sell-order screens. It sets up the sell button and labels, and fills an empty price
 * field from the first usable quote price. It also looks up the sellable amount. The lookup runs
 * through queryEnableAmount, which subclasses can override, and its reply arrives in
 * handleResponseData as function 300. It is triggered on a stock account change, but only when the
 * price is positive and the code has six characters.
 */
package com.wellebex.winner.trade.biz.stock;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.EntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public abstract class SellEntrustActivity extends EntrustActivity {
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		setOkButtonStyle(1, "卖出");
		mEntrustBsName = "委托卖出";
		mTradeNormalEntrustView.setEnableAmountLabel("可卖");
	}

	/**
	 * 行情通知刷新数据
	 */
	@Override
	protected void onPriceReceived(String price0, String price1, String price2, String price3, String price4) {
		super.onPriceReceived(price0, price1, price2, price3, price4);

		// A price the user has already entered is never overwritten by incoming quotes.
		if (Tools.isTrimEmpty(mTradeNormalEntrustView.getPrice())) {
			float d0, d1, d2, d3;
			// All four prices are parsed before any is used, and a bad value counts as no
			// price. The first positive price in the order price0, price2, price3, price4 wins.
			try {
				d0 = StringUtils.toFloat(price0, 0f);
				d1 = StringUtils.toFloat(price2, 0f);
				d2 = StringUtils.toFloat(price3, 0f);
				d3 = StringUtils.toFloat(price4, 0f);
				// The 0.00001 threshold treats zero, negative or unparseable prices as absent. For
				// example, "0.00" parses to 0 and the next price is tried.
				if (!Tools.isTrimEmpty(price0) && d0 > 0.00001f) {
					mTradeNormalEntrustView.setPriceAndFocusAmount(price0);
				} else if (!Tools.isTrimEmpty(price2) && d1 > 0.00001f) {
					mTradeNormalEntrustView.setPriceAndFocusAmount(price2);
				} else if (!Tools.isTrimEmpty(price3) && d2 > 0.00001f) {
					mTradeNormalEntrustView.setPriceAndFocusAmount(price3);
				} else if (!Tools.isTrimEmpty(price4) && d3 > 0.00001f) {
					mTradeNormalEntrustView.setPriceAndFocusAmount(price4);
				}
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

	@Override
	protected void queryEnableAmount(String price) {
		// 获取可卖股份
		TradeRequestAPI.querySellableStocks(false, mHandler, mTradeNormalEntrustView.getCode(),
				mTradeNormalEntrustView.getStockAccount(), false,
				mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getEntrustProp(), price);
	}

	private void setSellableAmount(EntrustStockPacket bean) {
		// A null packet leaves the shown amount unchanged. A query with no rows or an error number
		// other than empty or "0" shows 0.
		if (bean != null) {
			String errorNum = bean.getErrorNum();
			if (bean.getRowCount() > 0
					&& (Tools.isTrimEmpty(errorNum) || "0".equals(errorNum))) {// 有数据，查询正常结束
				// Moves the packet to its first row so that getEnableAmount reads that row.
				bean.setIndex(0);
				mTradeNormalEntrustView.setEnableAmount(bean.getEnableAmount());
			} else {
				mTradeNormalEntrustView.setEnableAmount("0");
			}
		}
	}

	/**
	 * 处理可卖数量查询返回结果
	 */
	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		boolean result = false;
		int functionId = event.getFunctionId();
		// Only function 300 is consumed here. Any other id returns false.
		if (300 == functionId) {
			setSellableAmount(new EntrustStockPacket(event.getMessageBody()));
			result = true;
		}
		return result;
	}

	@Override
	protected void OnStockAccountChanged(String strStockAccount) {
		super.OnStockAccountChanged(strStockAccount);
		// 可卖
		String price = mTradeNormalEntrustView.getPrice();
		try {
			// An empty or non-numeric price throws and returns. A price such as "0" is also below
			// the threshold, so neither case sends a query.
			if (0.00001 > Float.parseFloat(price)) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		canQueryAmount();
	}

	private void canQueryAmount() {
		// Only a six-character code triggers the lookup. A partly typed code such as "6000" does
		// not.
		if(mTradeNormalEntrustView.getCode().length() == 6){
        	queryEnableAmount(mTradeNormalEntrustView.getPrice());
		}
	}

	
}
