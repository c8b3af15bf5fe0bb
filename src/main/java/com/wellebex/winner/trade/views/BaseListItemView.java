/*
 * Shared LinearLayout parent for list and drop-down item views; it adds nothing beyond the
 * platform constructor.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 列表（下拉框）条目视图的基类。
 */
public class BaseListItemView extends LinearLayout {
	public BaseListItemView(Context context) {
		super(context);
	}
}
