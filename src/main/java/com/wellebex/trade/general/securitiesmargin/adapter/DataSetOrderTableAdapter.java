package com.wellebex.trade.general.securitiesmargin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.views.item.DataSetTableView;

import java.util.List;

/**
 * A table adapter that shows the packet's rows in a given order: list position p shows packet row
 * orderIndexList.get(p). Selections and check-box tags keep the packet row index.
 */
public class DataSetOrderTableAdapter<T extends DataSetTableView> extends DataSetTableAdapter<T> {

    private List<Integer> tradeQueryOrderIndexList;

    public DataSetOrderTableAdapter(Context context, Class<T> viewClazz) {
        super(context, viewClazz);
    }

    public void setTradeQueryOrderIndexList(List<Integer> tradeQueryOrderIndexList) {
        this.tradeQueryOrderIndexList = tradeQueryOrderIndexList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int row = tradeQueryOrderIndexList == null ? position : tradeQueryOrderIndexList.get(position);
        return super.getView(row, convertView, parent);
    }
}
