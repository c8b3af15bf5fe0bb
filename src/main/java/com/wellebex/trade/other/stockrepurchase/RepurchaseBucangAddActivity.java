/*
 * Lets the user pick held stocks and enter extra share counts for a top-up. loadData queries stock
 * positions (403), filtered by the exchange type passed in. The adapter is built with the market
 * value "shizhi". inputFinish checks every non-blank count in the static
 * RepurchaseNormalEntrustPage.editValues map before handing off to the parent.
 */
package com.wellebex.trade.other.stockrepurchase;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.stockrepurchase.item.TradeBucangEditAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.Iterator;
import java.util.Map;

/**
 * 补仓添加证券页面
 */
public class RepurchaseBucangAddActivity extends RepurchaseNormalAddActivity {

	@Override
	protected String[] getTitles() {
		return new String[] { "代码/名称", "库存/需补", "补充股数" };
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "选择补仓";
	}

	@Override
	protected void createAdapter() {
		// Without an intent, the adapter is built without a market value.
		if (getIntent() != null) {
			listAdapter = new TradeBucangEditAdapter(this, getIntent()
					.getStringExtra("shizhi"));
		} else {
			listAdapter = new TradeBucangEditAdapter(this);
		}
	}

	@Override
	protected void inputFinish() {
		// The first count that is not an integer shows a toast, stops the loop and skips
		// super.inputFinish. A null map goes straight to the parent.
		boolean flag = true; // 股票数量没有输入错误为true, 输入错误为false
		if (RepurchaseNormalEntrustPage.editValues != null) {
			Iterator<Map.Entry<Integer, String>> iterator = RepurchaseNormalEntrustPage.editValues.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> entry = iterator.next();
				int index = entry.getKey();
				String num = entry.getValue();
				if (!Tools.isTrimEmpty(num)) {
					// 股票数量必须为整数
					if (!Tools.isNum(num)) {
						Tools.showToast("股票数量输入错误，必须为整数");
						flag = false;
						break;
					}
				}
			}

			if(flag){
				// 股票数量输入正确, 调用父类的方法
				super.inputFinish();
			}
		}else{
			super.inputFinish();
		}
	}

	@Override
	protected void loadData() {
		showProgressDialog();
		// queryFunc is set before the request is sent, so the reply is matched to the position
		// query.
		queryFunc = 403;
		StockPositionQuery request = new StockPositionQuery();
		request.setPositionStr("");
		if (getIntent() != null) {
			request.setExchangeType(getIntent().getStringExtra("exchange_type"));
		}
		TradeRequestAPI.sendJYrequest(request, mHandler, true);
	}

	/**
	 * This is empty, so the list is filled only by loadData.
	 */
	@Override
	protected void requestListData() {

	}

}
