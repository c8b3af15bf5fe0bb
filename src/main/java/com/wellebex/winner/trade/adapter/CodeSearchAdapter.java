/*
 * The constructor copies the non-null entries into allItems, the fixed full list, and fills the
 * adapter's shown list from it. Each filter pass rebuilds the shown list from allItems, so earlier
 * filtering never loses entries. getStockInfo turns a shown position back into map data, and
 * picking an entry writes only its code into the text field.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.wellebex.armo.quote.StockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 代码联想下拉列表：条目为 "代码-名称"，按输入的代码或名称过滤，map 以代码为键保存股票信息。
 */
public class CodeSearchAdapter extends ArrayAdapter<String> {
	private final Map<String, StockInfo> stockMap;
	private final List<String> allItems;
	private Filter filter;

	public CodeSearchAdapter(Context context, Map<String, StockInfo> stockMap, String[] items) {
		// The adapter gets its own empty list, kept apart from allItems, so clear during filtering
		// leaves the full set intact.
		super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
		this.stockMap = stockMap;
		this.allItems = new ArrayList<String>();
		if (items != null) {
			for (String item : items) {
				if (item != null) {
					allItems.add(item);
				}
			}
		}
		setNotifyOnChange(false);
		addAll(allItems);
		notifyDataSetChanged();
	}

	/**
	 * 条目对应的股票信息，按条目中 "-" 之前的代码查找。
	 */
	public StockInfo getStockInfo(int position) {
		String item = getItem(position);
		if (item == null || stockMap == null) {
			return null;
		}
		// For "600570-XYZ" the key is "600570"; an entry with no dash is used whole.
		int dash = item.indexOf('-');
		return stockMap.get(dash < 0 ? item : item.substring(0, dash));
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					List<String> result = new ArrayList<String>();
					// Null or blank input matches every entry; both sides are upper-cased, so "ab"
					// finds "000001-ABC".
					String key = constraint == null ? "" : constraint.toString().trim().toUpperCase(Locale.ROOT);
					for (String item : allItems) {
						if (key.length() == 0 || item.toUpperCase(Locale.ROOT).contains(key)) {
							result.add(item);
						}
					}
					FilterResults results = new FilterResults();
					results.values = result;
					results.count = result.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					clear();
					addAll((List<String>) results.values);
					// An empty result invalidates the data instead, so the dropdown shows nothing.
					if (results.count > 0) {
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}

				@Override
				public CharSequence convertResultToString(Object resultValue) {
					String item = (String) resultValue;
					int dash = item.indexOf('-');
					return dash < 0 ? item : item.substring(0, dash);
				}
			};
		}
		return filter;
	}
}
