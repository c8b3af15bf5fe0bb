/*
 * Binds a list of IPO purchase results to ListView rows, one row per item, each showing the item's
 * name and code, the amount and the result text.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.R;

import java.util.List;

/**
 * 新股申购结果列表：每行显示名称代码、申购数量和结果信息。
 */
public class NewStockAdapter extends BaseAdapter {
	private final Context context;
	private final List<IPOPurchaseItem> items;

	public NewStockAdapter(Context context, List<IPOPurchaseItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public IPOPurchaseItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a fresh row inflates the layout. All three texts are
		// set on every bind, so a reused row keeps nothing from its old item.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.new_stock_result_item, null);
		}
		IPOPurchaseItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.stock_name_tv)).setText(item.getStockNameAndCode());
		((TextView) convertView.findViewById(R.id.purchase_amount_tv)).setText(item.getPurchaseAmount());
		((TextView) convertView.findViewById(R.id.result_info_tv)).setText(item.getErrorInfo());
		return convertView;
	}
}
