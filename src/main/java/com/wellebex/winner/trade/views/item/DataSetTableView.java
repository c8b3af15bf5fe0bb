/*
 * Provides a base list-row layout that holds a TablePacket and the row it stands for, plus
 * optional record and date lists. Both getDataSet and getTablePacket move the packet's index to
 * this row before returning it, so the caller reads this row's values.
 * getInfoServiceNoContentPacket returns the packet without moving the index.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;

public class DataSetTableView extends LinearLayout{
	protected int mrow;
	protected TablePacket tablePacket;
	
	private ArrayList<String> mRecords;
	private ArrayList<String> mDates;
	
	public DataSetTableView(Context context) {
		super(context);
	}
	
	public void setDataSet(TablePacket dataSet, int row, ArrayList<String> records, ArrayList<String> dates) {
		this.tablePacket = dataSet;
		this.mrow = row;
		this.mRecords = records;
		this.mDates = dates;
	}

	/**
	 * Leaves mRecords and mDates as they were.
	 */
	public void setDataSet(TablePacket dataSet, int row){
		
		this.tablePacket = dataSet;
		this.mrow = row;
	
	}
	
	/**
	 * Stores only the packet and row; the clickable flag, listener and check state are not kept
	 * here.
	 */
	public void setDataSet(TablePacket dataSet, int row,boolean clickable,CompoundButton.OnCheckedChangeListener checkedChangeListener,boolean checkState){
		
		this.tablePacket = dataSet;
		this.mrow = row;
	
	}
	
	public TablePacket getDataSet() {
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
	
	public int getRow(){
		return mrow;
	}
	

	public String getViewName(){
		return "data_set_table_view";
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
