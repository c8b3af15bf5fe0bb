package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;

/**
 * 个人回购产品列表: the same 7785 product rows as the normal list, name and rate.
 */
public class RepPersonListAdapter extends RepProductListAdapter {

	public RepPersonListAdapter(Context context) {
		super(context);
	}
}
