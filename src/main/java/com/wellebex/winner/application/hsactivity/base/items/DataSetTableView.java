/*
 * Row view that keeps a TablePacket together with the row index it stands for, plus optional
 * record and date lists. getDataSet and getTablePacket call setIndex on the packet with the stored
 * row before returning it, so callers read it at this view's row. getInfoServiceNoContentPacket
 * returns the packet without that call.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;

/**
 * @功能描述: DataSetTableView - 专门显示table
 */
public class DataSetTableView extends LinearLayout {

    protected TablePacket tablePacket;
    protected int mrow;
    public ArrayList<String> mRecords;
    public ArrayList<String> mDates;

    public DataSetTableView(Context context) {
        super(context);
    }

    /**
     * 设置数据集、行号以及记录和日期列表
     *
     * @param table
     * @param row
     * @param mRecords
     * @param mDates
     */
    public void setDataSet(TablePacket table, int row, ArrayList<String> mRecords, ArrayList<String> mDates) {
        this.tablePacket = table;
        mrow = row;
        // The lists are kept as passed in, so later changes the caller makes to the same list
        // objects show up here.
        this.mRecords = mRecords;
        this.mDates = mDates;
    }

    /**
     * Leaves mRecords and mDates as they were, so values from an earlier four-argument call
     * remain.
     */
    public void setDataSet(TablePacket table, int row) {
        this.tablePacket = table;
        mrow = row;
    }

    public void setDataSet(TablePacket table, int row, boolean needCheckBox,
                           CompoundButton.OnCheckedChangeListener listener, boolean modle) {
        this.tablePacket = table;
        mrow = row;
    }

    public TablePacket getDataSet() {
        // Dereferences tablePacket, so a setDataSet call must come first; otherwise this throws
        // NullPointerException.
        tablePacket.setIndex(mrow);
        return tablePacket;

    }

    public TablePacket getTablePacket() {
        tablePacket.setIndex(mrow);
        return tablePacket;
    }

    public TablePacket getInfoServiceNoContentPacket() {
        return tablePacket;
    }

    public int getRow() {
        return mrow;
    }

    public ArrayList<String> getmRecords() {
        return mRecords;
    }

    public void setmRecords(ArrayList<String> mRecords) {
        this.mRecords = mRecords;
    }

    public ArrayList<String> getmDates() {
        return mDates;
    }

    public void setmDates(ArrayList<String> mDates) {
        this.mDates = mDates;
    }

}
