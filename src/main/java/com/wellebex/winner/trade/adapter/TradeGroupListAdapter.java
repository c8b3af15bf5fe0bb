/*
 * Extends TradeListAdapter so that a header row appears whenever the value of the column named by
 * group changes from one row to the next. setList builds mGroupList, whose entries are either a
 * header (position -1) carrying the group text or a data row carrying its TradeQuery row index.
 * For values X, X, Y the list holds (X,-1), (X,0), (X,1), (Y,-1), (Y,2), so the count is 5.
 * getCount, transPosition and getView read this list, and the inherited fillData uses the
 * overridden transPosition to reach the real row.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.List;

public class TradeGroupListAdapter extends TradeListAdapter {
	protected String group;
	private float groupTextSize;
	private int groupTextColor;
	protected List<GroupItem> mGroupList;

	@Override
	public int getCount() {
		// The count is 0 unless the last setList call was given a non-null dataset.
		return mGroupList == null ? 0 : mGroupList.size();
	}

	public TradeGroupListAdapter(Context context, String group) {
		super(context);
		this.group = group;
		groupTextColor = mContext.getResources().getColor(R.color.black);
		groupTextSize = Tools.pxToDp(Tools.getDimensionPixelSize(R.dimen.font_smaller));
	}

	@Override
	public void setList(TradeQuery dataset, List<Integer> list) {
		super.setList(dataset, list);
		mGroupList = null;
		if(dataset !=null){
		int size = dataset.getRowCount();
		String temp = null;
		mGroupList = new ArrayList<GroupItem>();
		for (int i = 0; i < size; i++) {
			dataset.setIndex(i);
			// The first row always opens a group, since temp starts as null.
			if (temp == null) {
				temp = dataset.getInfoByParam(group);
				mGroupList.add(new GroupItem(temp, -1));
				mGroupList.add(new GroupItem(temp, i));
			} else {
				String nowTemp = dataset.getInfoByParam(group);
				// Rows are grouped only while they are consecutive; a value that returns later
				// opens a new header.
				if (temp.equals(nowTemp)) {
					mGroupList.add(new GroupItem(temp, i));
				} else {
					temp = nowTemp;
					mGroupList.add(new GroupItem(temp, -1));
					mGroupList.add(new GroupItem(temp, i));
				}
			}
		}
		}
	}

	@Override
	public int transPosition(int position) {
		// Returns -1 for a header, otherwise the query row; this needs a prior setList with a
		// non-null dataset.
		return mGroupList.get(position).position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so a header TextView and a
		// row layout are never bound in each other's place.
		View view;
		if (transPosition(position) == -1) {
			TextView tv = new TextView(mContext);
			tv.setBackgroundResource(R.drawable.zixun_datebar);
			view = tv;
		} else {
			view = View.inflate(mContext, R.layout.trade_sixinfo_list_item, null);
		}
		fillData(position, view);
		return view;
	}

	@Override
	protected void fillData(int position, View view) {
		if (transPosition(position) == -1) {
			TextView textView = (TextView) view;
			textView.setTextSize(groupTextSize);
			textView.setTextColor(this.groupTextColor);
			textView.setEnabled(false);
			textView.setClickable(false);
			textView.setFocusable(false);
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			textView.setPadding(5, 0, textView.getPaddingRight(), 0);
			textView.setText(mGroupList.get(position).text);
		} else {
			// super.fillData calls the overridden transPosition, so it reads the row mapped from
			// this list position.
			super.fillData(position, view);
		}
	}

	public final class GroupItem {
		String text;
		int position;

		public GroupItem(String text, int position) {
			this.text = text;
			this.position = position;
		}
	}

}
