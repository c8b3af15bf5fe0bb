/*
 * Base tab page for IPO calendar lists. onCreate inflates a titled list layout, hides the vertical
 * scrollbar, then calls initData before sendPacket, so subclasses set up their list before any
 * request goes out. Every response reaching the shared listener is handed to parsePacket; errors
 * are dropped without any action.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.os.Handler;

import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpNetworkListener;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.trade.biz.query.view.TitleListView;

import java.text.DecimalFormat;

public abstract class CalendarListView extends TabPage{

	protected Handler handler = new Handler();
	protected TitleListView listView;

	/**
	 * Formats prices to two decimals, e.g. 3.5 becomes "3.50".
	 */
	protected DecimalFormat df = new DecimalFormat("#0.00");
	
	protected HttpNetworkListener listener = new HttpNetworkListener() {

		@Override
		public void onHttpResponse(HsHttpResponse hsHttpResponse) {
			parsePacket(hsHttpResponse);
		}

		@Override
		public void onError(Exception e) {
		}
	};
	
	public CalendarListView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		inflate(getContext(), R.layout.calendar_title_listview, this);
		listView = (TitleListView)findViewById(R.id.trade_titlelist);
		listView.getListView().setVerticalScrollBarEnabled(false);
		initData();
		sendPacket();
	}

	protected abstract void initData();
	
	protected abstract void parsePacket(HsHttpResponse res);
	
	protected abstract void sendPacket();
	
}
