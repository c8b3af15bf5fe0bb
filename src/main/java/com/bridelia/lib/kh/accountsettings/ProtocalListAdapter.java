/*
 * Feeds a ListView one padded TextView per contract entry, showing its econtract_name inside 《》
 * brackets; setData swaps the list and refreshes.
 */
package com.bridelia.lib.kh.accountsettings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridelia.lib.kh.model.GetEcontractConfigVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户协议列表，每行显示协议名称
 */
public class ProtocalListAdapter extends BaseAdapter {
    private List<GetEcontractConfigVO.Data> data = new ArrayList<GetEcontractConfigVO.Data>();

    public void setData(List<GetEcontractConfigVO.Data> data) {
        // Null becomes an empty list so getCount never dereferences null; a non-null list is used
        // directly.
        this.data = data == null ? new ArrayList<GetEcontractConfigVO.Data>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView; otherwise a new one is built.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12dp in pixels: at density 2.0 this gives 24px of padding on each side.
        int pad = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText("《" + data.get(position).econtract_name + "》");
        return tv;
    }
}
