/*
 * Defines both sides of the query screens. The View shows the date range, the list and the detail
 * page; the Presenter builds and sends requests and passes results back. Each presenter attaches
 * itself to its view through setPresenter.
 */
package com.wellebex.winner.trade.biz.query.sx;

import android.os.Bundle;

import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface QueryContract {
	interface View {
		//显示日期范围选择
		void showDateSelector(boolean isShow);
		//设置日期范围
		void setSearchDate(Calendar beginDate, Calendar endDate);
		//显示列表数据
		void showListData(int functionId, List<TitleListViewItem> items, TitleListViewTitle title);
		//显示明细界面
		void showDetail(Bundle b);
		//设置Presenter
		void setPresenter(Presenter presenter);
		/**
		 * The presenter checks this before delivering list data, so responses that arrive after
		 * the view is detached are dropped.
		 */
		boolean isAlive();
		/**
		 * Re-runs the query with the view's current inputs.
		 */
		void onRefreshClick();
	}
	interface Presenter {
		//开始获取数据
		void start();
		//发包
		void sendPacket(Map<String, String> params);
		//列表点击
		void forwardToDetail(int index);
		//注销
		void removeHandler();
    }
}
