/*
 * Shows table rows grouped under three header rows, one for each risk_type code ("0", "1", "0H").
 * getSize counts the rows in each category into public counters, and every header position is
 * derived from those counts, so getSize must run before the list is drawn. Header positions get
 * plain TextViews and cannot be clicked. Every other position is shifted back by the number of
 * headers above it and passed to the parent adapter in packet order, so the packet's rows must
 * already be grouped in category order.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.views.item.DataSetTableView;

import java.util.ArrayList;

/**
 * 质押补仓持仓列表
 * 
 * 
 */

public class RepurchaseBucangAdapter<T extends DataSetTableView> extends DataSetTableAdapter {

	public RepurchaseBucangAdapter(Context context, Class<T> cls) {
		super(context, cls);
	}

	public RepurchaseBucangAdapter(Context context, Class<T> cls, ArrayList<String> tableFiledsId, ArrayList<ArrayList<String>> keyMaps, int keyIndex) {
		super(context, cls, tableFiledsId, keyMaps, keyIndex);
	}

	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;

	/**
	 * Row counts per category, filled by getSize. They decide where the second and third headers
	 * sit.
	 */
	public int lowPingCangSize = 0;
	public int lowAlertSize = 0;
	public int heightAlertSize = 0;

	@Override
	public int getCount() {
		// Three header rows are added to the data rows, e.g. 5 rows give 8 positions.
		return tablePacket.getRowCount() + 3;
	}

	@Override
	public void getSize() {
		String key;
		for (int i = 0; i < tablePacket.getRowCount(); i++) {
			key = tablePacket.getInfoByParam("risk_type");
		}

		// Moves the cursor to each row before reading risk_type. Rows with any other code are not
		// counted and get no header slot.
		for (int i = 0; i < tablePacket.getRowCount(); i++) {
			tablePacket.setIndex(i);
			String key2 = tablePacket.getInfoByParam("risk_type");
			if (key2.equals("0")) {
				lowPingCangSize++;
			} else if (key2.equals("1")) {
				lowAlertSize++;
			} else if (key2.equals("0H")) {
				heightAlertSize++;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int type = getItemViewType(position);
		if (type == TYPE_CATEGORY_ITEM) {
			String headerText = "";
			int textColor = 0xFF454545;
			// 根据位置获取字
			if (position == 0) {
				headerText = "\u4f4e\u4e8e\u5e73\u4ed3\u7ebf\u7684\u534f\u8bae\u4e66";
				textColor = 0xFFF24957;
			} else if (position == (1 + lowPingCangSize)) {
				headerText = "\u4f4e\u4e8e\u9884\u8b66\u7ebf\u7684\u534f\u8bae\u4e66";
				textColor = Color.BLUE;
			} else if (position == (2 + lowPingCangSize + lowAlertSize)) {
				headerText = "\u9ad8\u4e8e\u9884\u8b66\u7ebf\u7684\u534f\u8bae\u4e66";
			}

			// A new TextView is built for every header; convertView is not reused for this type.
			TextView tv = new TextView(mContext);
			tv.setText(headerText);
			tv.setTextColor(textColor);
			view = tv;
		} else {
			// 获取item
			int i = 0;
			// i is the number of headers before this position, and it is subtracted to get the
			// packet row. With counts 2, 1 and 3, position 4 lies between the headers at 3 and 5,
			// so i is 2 and row 2 is shown.
			if (i < position && position < (1 + lowPingCangSize)) {
				i = 1;
			} else if ((1 + lowPingCangSize) < position && position < (2 + lowPingCangSize + lowAlertSize)) {
				i = 2;
			} else if ((2 + lowPingCangSize + lowAlertSize) < position && position < (3 + lowPingCangSize + lowAlertSize + heightAlertSize)) {
				i = 3;
			}
			view = super.getView(position - i, convertView, parent);
		}
		return view;
	}

	/**
	 * 多布局类型
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// These positions must match the header tests in getView; change both together.
		if (position == 0 || (1 + lowPingCangSize) == position || (2 + lowPingCangSize + lowAlertSize) == position) {
			return TYPE_CATEGORY_ITEM;
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be selected or clicked.
		int type = getItemViewType(position);
		return type != TYPE_CATEGORY_ITEM;
	}
}
