/*
 * Adapts a menu of TypeName entries for a ListView. setItems only replaces the list and does not
 * notify, so the caller must call notifyDataSetChanged itself.
 */
package com.wellebex.winner.trade.biz.query;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.TypeName;

import java.util.List;

/**
 * 查询菜单列表：每行显示功能名称，分组最后一行下方显示分组间隔。
 */
public class TradeQueryAdapter extends BaseAdapter {
	private final Context context;
	private List<TypeName> items;

	public TradeQueryAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<TypeName> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Before setItems, or with a null list, the menu has no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public TypeName getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.trade_query_list_item, null);
		}
		TypeName item = getItem(position);
		((TextView) convertView.findViewById(R.id.query_item_name)).setText(item.getName());
		// The divider is set both ways on every bind. A recycled row that ended a group therefore
		// loses the divider when it shows a row that does not end one.
		convertView.findViewById(R.id.query_group_divider).setVisibility(item.isEndGroup() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
