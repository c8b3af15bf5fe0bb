/*
 * Shows a list of TextPair items as two-column rows, putting first into the name text view and
 * second into the value text view. Rows are inflated from a layout and recycled through a
 * ViewHolder stored in the view tag, so findViewById runs only for newly inflated views.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

import java.util.List;

/**
 * 通用查询 历史数据显示详细信息 的adapter
 * 
 * 
 */
public class GeneralQueryDetailAdapter extends BaseAdapter {

	private List<TextPair> datas;

	private Context mContext;

	private LayoutInflater mInflater;

	public GeneralQueryDetailAdapter(Context context, List<TextPair> data) {
		mContext = context;
		this.datas = data;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not asked for any row.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or beyond the end of the list give null instead of an exception.
		return (datas != null && position < datas.size()) ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			// With a null parent, the item layout's root layout parameters are not applied at
			// inflate time.
			view = mInflater.inflate(R.layout.winner_detail_list_item, null);
			holder = new ViewHolder();
			holder.rowName = (TextView) view.findViewById(R.id.rowname);
			holder.rowValue = (TextView) view.findViewById(R.id.rowvalue);
			view.setTag(holder);
		} else {
			// A recycled view is expected to carry the holder that was attached when it was first
			// inflated here.
			holder = (ViewHolder) view.getTag();
		}
		TextPair texts = datas.get(position);
		holder.rowName.setText(texts.first);
		holder.rowValue.setText(texts.second);
		return view;
	}

	final class ViewHolder {
		TextView rowName;
		TextView rowValue;
	}

}
