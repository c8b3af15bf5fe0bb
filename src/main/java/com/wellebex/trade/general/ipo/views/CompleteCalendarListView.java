/*
 * Configures the inherited today-calendar list for stocks not yet issued: it sets the request
 * prompt and stock type, hides the purchase action, supplies column titles, and leaves the bond
 * filter step empty.
 */
package com.wellebex.trade.general.ipo.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellebex.common.json.JSONException;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;

@SuppressLint("SimpleDateFormat")
public class CompleteCalendarListView extends IPOTodayCalendarListView {


	public CompleteCalendarListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public CompleteCalendarListView(Context context, IPOCalendarFragment fragment) {
		super(context, fragment);

		promptType = "unissuedList";
		newStockType = "not_issued";
		showPurchase = false;
		titles = new String[]{"申购代码",null,"发行价",null,"发行日",null};
	}

	/**
	 * Does nothing, replacing the inherited filter step so no bond entries are dropped here.
	 */
	@Override
	protected void filterBondJsonArray() throws JSONException{
		// 不做过滤
	}
}
