/*
 * Supplies a list of strings to a list view, one centered TextView per row with equal padding on
 * every side. It reuses a recycled TextView when one is passed in, and treats a null list as
 * empty.
 */
package com.bridelia.deal.ui.buyandsell;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 买卖方式选择弹窗的列表，每行一个选项文字
 */
public class BrideliaDealBuyInPopWindowAdapter extends BaseAdapter {
    private final List<String> list;

    public BrideliaDealBuyInPopWindowAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a non-null list and a position inside it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Converts 10 dp to pixels and truncates to int; at density 1.5 that is 15 px on each
        // side.
        int pad = (int) (10 * parent.getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(list.get(position));
        return tv;
    }
}
