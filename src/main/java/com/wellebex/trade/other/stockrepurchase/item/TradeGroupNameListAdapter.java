/*
 * Builds the list of group headers and rows from a query, grouping consecutive rows that share the
 * same group value plus label. Each new key adds a header entry with row index -1, followed by one
 * entry per row. Example: group values A, A, B give header A, rows 0 and 1, header B, row 2; the
 * values A, B, A would give two separate A groups.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.adapter.TradeGroupListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeGroupNameListAdapter extends TradeGroupListAdapter {

	public TradeGroupNameListAdapter(Context context, String header) {
		super(context, header);
	}

	@Override
	public void setList(TradeQuery query, List<Integer> list) {
		super.setList(query, list);

		if (query != null) {
			
			mGroupList = new ArrayList<TradeGroupListAdapter.GroupItem>();

			String preKey = null;
			for (int i = 0; i < query.getRowCount(); ++i) {
				query.setIndex(i);
				String currentKey = query.getInfoByParam(group) + "(" + getGroupName() + ")";
				if (preKey == null) {
					mGroupList.add(new GroupItem(currentKey, -1));
					mGroupList.add(new GroupItem(currentKey, i));
					preKey = currentKey;
				} else {
					if (preKey.equals(currentKey)) {
						mGroupList.add(new GroupItem(preKey, i));
					} else {
						mGroupList.add(new GroupItem(currentKey, -1));
						mGroupList.add(new GroupItem(currentKey, i));
						preKey = currentKey;
					}
				}
			}
		}
	}
	
	protected String getGroupName() {
		return "到期日";
	}

}
