/*
 * Maps each menu entry of the share main screen to a title and a function code, then opens the
 * trade page with them. A view id that matches no branch still reaches openTradePage, with an
 * empty title and function.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;

import com.wellebex.hs_sharetransfer.R;

/**
 * 三板操作界面点击监听器
 */
final class ShareMainClickListener implements View.OnClickListener {
	final StockShareMainActivity activity;

	ShareMainClickListener(StockShareMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		String title = "";
		String function = "";
		// Limit buy and limit sell each have two entries with the same title, so only their
		// function codes differ.
		if (v.getId() == R.id.xjmr_ll1) {// 限价买入1
			title = "限价买入";
			function = "1-21-30-10";
		} else if (v.getId() == R.id.xjmr_ll2) {// 限价买入2
			title = "限价买入";
			function = "1-21-30-16";
		} else if (v.getId() == R.id.xjmc_ll1) {// 限价卖出1
			title = "限价卖出";
			function = "1-21-30-11";
		} else if (v.getId() == R.id.xjmc_ll2) {// 限价卖出2
			title = "限价卖出";
			function = "1-21-30-17";
		} else if (v.getId() == R.id.xyzrmr_ll) {// 协议转让买入
			title = "协议转让买入";
			function = "1-21-30-12";
		} else if (v.getId() == R.id.xyzrmc_ll) {// 协议转让卖出
			title = "协议转让卖出";
			function = "1-21-30-13";
		} else if (v.getId() == R.id.withdraw_ll) {// 撤单
			title = "撤单";
			function = "1-21-30-9";
		} else if (v.getId() == R.id.query_hold) {
			title = "持仓查询";
			function = "1-21-30-14";
		} else if (v.getId() == R.id.today_deal_ll) {
			title = "当日成交查询";
			function = "1-21-30-18";
		} else if (v.getId() == R.id.today_entrust_ll) {
			title = "当日委托查询";
			function = "1-21-30-7";
		} else if (v.getId() == R.id.history_deal_ll) {
			title = "历史成交查询";
			function = "1-21-30-15";
		} else if (v.getId() == R.id.history_entrust_ll) {
			title = "历史委托查询";
			function = "1-21-30-19";
		} else if (v.getId() == R.id.neeq_tab) {
			title = "优先股";
			function = "1-21-30-1-1";
		}
		StockShareMainActivity.openTradePage(activity, title, function);
	}
}
