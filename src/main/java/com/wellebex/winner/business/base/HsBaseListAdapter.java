/*
 * Base adapter that holds the items and answers count, item and id from them, while getView is
 * left to subclasses.
 */
package com.wellebex.winner.business.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items set with setItems; subclasses only build the row views.
 */
public abstract class HsBaseListAdapter extends BaseAdapter {

    protected Context mContext;
    private List<?> mItems = new ArrayList<Object>();

    public HsBaseListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<?> items) {
        // null becomes an empty list; the list is stored by reference, and this method does not
        // call notifyDataSetChanged, so callers must.
        this.mItems = items == null ? new ArrayList<Object>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }
}
