/*
 * Shows one row per map in the list given to setData, each with a key text and a value text,
 * reusing row views through a holder kept in the view's tag. Until setData is called, getCount is
 * 0 and no rows are drawn.
 */
package com.wellebex.winner.new_lof.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.fund.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntrustConfirmDialogAdapter extends BaseAdapter {
	private Context context;
	List<Map<String,String>> data;
	public EntrustConfirmDialogAdapter(Context context){
		this.context=context;
	}

	public void setData(List<Map<String,String>> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		if(data!=null&&data.size()>position){
			return data.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a view that is not recycled is inflated and searched with findViewById; a recycled
		// view brings its holder back through getTag.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.layout_entrust_confirm_content, null);
			holder=new ViewHolder();
			holder.keyText=(TextView) convertView.findViewById(R.id.tv_content_key);
			holder.valueText=(TextView) convertView.findViewById(R.id.tv_content_value);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Each element of data must be a HashMap, since this cast throws for any other Map type.
		HashMap<String,String> temp=(HashMap<String, String>) data.get(position);
		Set<Map.Entry<String,String>> entrySet = temp.entrySet();
		// Every pass overwrites both texts, so a map with several entries shows only the entry
		// iterated last.
		for(Map.Entry<String,String> entry:entrySet){
			holder.keyText.setText(entry.getKey());
			holder.valueText.setText(entry.getValue());
		}
		return convertView;
	}
	final class ViewHolder{
		TextView keyText;
		TextView valueText;

	}
}
