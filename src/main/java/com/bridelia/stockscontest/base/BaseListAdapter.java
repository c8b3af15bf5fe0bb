/*
 * Adapter base whose count is the data size plus one trailing row reserved for a paging footer;
 * getLoadingView decides what that footer shows from the scroll position and totalCount.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 列表适配器基类：行数比数据多一行，用作分页加载的 loading 行
 */
public class BaseListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    public Context context;
    protected LoadingItemView loadingView;
    private ListView listView;
    /**
     * Null until setList; a null list gives a count of 0, so not even the footer row is shown.
     */
    private List<T> list = null;
    private int totalCount = 0;

    public BaseListAdapter(Context context, ListView view) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        loadingView = new LoadingItemView(context);
        listView = view;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged; set it before setList so the footer reads the new total.
     */
    public void setTotalCount(int total) {
        totalCount = total;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 最后一行返回 loading 行，其余返回 null
     */
    protected LoadingItemView getLoadingView(int position) {
        LoadingItemView view = null;
        if (position == getCount() - 1) {
            // With the list scrolled to its top the footer is hidden; otherwise it shows
            // no-more-pages once all items are loaded, e.g. totalCount 20 with 20 items puts the
            // footer at position 20, else it shows loading.
            if (getListView() != null && getListView().getFirstVisiblePosition() == 0) {
                this.loadingView.hideLoading();
            } else if (position == getTotalCount()) {
                this.loadingView.showNoNextPage();
            } else {
                this.loadingView.showLoading();
            }
            view = this.loadingView;
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables only the footer row, which sits at position list.size().
        return list.size() != position;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // The footer position returns null, so getTypedItem also returns null there.
        return ((list != null) && (position < list.size())) ? list.get(position) : null;
    }

    public T getTypedItem(int position) {
        return (T) getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
