/*
 * Base holder that the adapter fills in, calling setAdapter once at creation and then setPosition
 * and setData before each bindData, so the protected fields hold the current row whenever bindData
 * runs.
 */
package com.wellebex.widget.radapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RViewHolder<T> extends RecyclerView.ViewHolder {

    protected T data;
    protected int position;
    protected RAdapter<T> adapter;

    protected RViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化View
     */
    public abstract void bindData();

    public final void setAdapter(RAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
