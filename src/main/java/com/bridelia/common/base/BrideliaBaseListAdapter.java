/*
 * Base adapter for a paged list that shows one extra row after the data, used as a loading or
 * no-more-data footer. getCount reports the list size plus one, getItem returns null for that
 * footer position, and isEnabled makes it unclickable. Subclasses override getView and call
 * getLoadingView to get the shared footer view. The footer's state depends on the list view's
 * first visible row and on the total set by setTotalCount. getColorByValue maps a numeric string's
 * sign to one of three colors read from resources at construction.
 */
package com.bridelia.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bridelia.common.BrideliaLoadingItemView;
import com.bridelia.mylibrary.R;

import java.util.List;

public class BrideliaBaseListAdapter<T> extends BaseAdapter {


    protected LayoutInflater inflater;
    public Context context;

    // 表格行数据的颜色
    protected int colorNormal;
    protected int colorRaise;
    protected int colorFall;

    protected BrideliaLoadingItemView loadingView;

    // 列表
    private ListView listView;

    /**
     * Null until setList is called; while it is null the adapter reports no rows, not even the
     * footer.
     */
    private List<T> list = null;

    /**
     * Total item count, compared with the footer position to decide whether all data is loaded.
     */
    private int totalCount = 0;

    public BrideliaBaseListAdapter(Context context, ListView view) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        Resources res = context.getResources();

        // 设置颜色
        colorNormal = res.getColor(R.color.rise_gray_dlib);
        colorRaise = res.getColor(R.color.text_rise_dlib);
        colorFall = res.getColor(R.color.text_green_dlib);
        loadingView = new BrideliaLoadingItemView(context);

        setListView(view);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        // The given list itself is stored, so later changes to it appear only after another
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public void setTotalCount(int total) {
        totalCount = total;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setListView(ListView view) {
        listView = view;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Example: "1.5" gives colorRaise, "-0.2" gives colorFall, "0" gives colorNormal. A
     * non-numeric string throws NumberFormatException, and null throws NullPointerException.
     */
    protected int getColorByValue(String value) {
        Float fValue = Float.parseFloat(value);
        return (fValue > 0 ? colorRaise
                : (fValue < 0 ? colorFall : colorNormal));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Only the last position, getCount()-1, which equals the list size, gets the shared footer;
     * every other position gets null. Example: with 20 items loaded and totalCount 50, position 20
     * is the footer. If the first visible row is not 0, then 20 differs from 50 and loading is
     * shown. With totalCount 20, showNoNextPage runs instead.
     */
    protected BrideliaLoadingItemView getLoadingView(int position) {
        BrideliaLoadingItemView loadingView = null;
        if (position == getCount() - 1) {
            if (getListView() != null
                    && getListView().getFirstVisiblePosition() == 0) {
                // 如果第一条数据都不能填满屏幕，则隐藏分页的loading部分
                this.loadingView.hideLoading();
            } else if (position == getTotalCount()) {
                // 已加载全部数据
                this.loadingView.showNoNextPage();
            } else {
                this.loadingView.showLoading();
            }
            loadingView = this.loadingView;
        }
        return loadingView;
    }

    // 使listview中最后一个loading Item不能被点击
    @Override
    public boolean isEnabled(int position) {
        // Disabled only at the position equal to the list size, the footer; assumes setList was
        // given a non-null list.
        return list.size() == position ? false : true;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return ((list != null) && (position < list.size())) ? list.get(position) : null;
    }

    public T getTypedItem(int position) {
        // Unchecked cast of getItem, so the footer position yields null.
        return (T) getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
