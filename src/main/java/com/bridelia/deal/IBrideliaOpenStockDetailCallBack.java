package com.bridelia.deal;

import android.app.Activity;

/**
 * 交易成功后，买入、卖出、撤消，点击股票名称需要调用我自己的方法，打开主页股票详情
 */
public interface IBrideliaOpenStockDetailCallBack {
	/**
	 * @param stockCode
	 *            股票代码，如300001
	 * @param activity
	 *            当前交易主页刷新类要使用的Activity对象
	 */
	void onOpenStockDetail(String stockCode, Activity activity);
}
