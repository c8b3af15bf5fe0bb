/*
 * Shows the rows of a TablePacket, inserting a header row wherever the group key changes from one
 * row to the next. initGroup, which runs from every setDatas overload, builds mDataMaping. Each
 * entry there is a row index or GROUP_DATA for a header, and the entries end with DATA_END. The
 * group key comes from the column named by mGroupField, or from the OnGroup helper when that name
 * is blank. getView renders headers as styled TextViews and rows as views of class T, made by
 * reflection and filled through setDataSet; getItem, getViewPos and transformPosition convert
 * between adapter positions and row indices.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GroupedAdapter<T extends DataSetTableView> extends BaseAdapter {
	private final byte GROUP_DATA = -1;
	private final byte DATA_END = -2;
	
	private Context mContext;
	private TablePacket mTablePacket;
	private int[] mDataMaping;
	/**
	 * Number of header and row entries in mDataMaping, not counting the DATA_END sentinel.
	 */
	private int mSize;
	private Class<T> mViewClazz;
	private String mGroupField;

	private OnGroup mOnGroupHelper;
	
	private int textColor;
	private int dateTextSize;
	private int dateTextColor;
	/**
	 * Header background resource; 0 selects a plain light colour with vertical padding instead.
	 */
	private int dateTimeBg = 0;
	public GroupedAdapter(Context context, Class<T> clz) {
		mContext = context;
		mViewClazz = clz;
		dateTextSize = Tool.pxToDp(Tool.getDimensionPixelSize(R.dimen.font_smaller));
		dateTextColor = 0xFF3D73A5;
	}
	
	public void setDateBg(int id){
		dateTimeBg = id;
	}
	
	public void setDateTextColor(int color){
		dateTextColor = color;
	}
	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		// Moves the packet to the row for a data position and returns it; headers and out-of-range
		// positions give null.
		if(mDataMaping.length > position && position >= 0 && mDataMaping[position] != -1 && mDataMaping[position] < mTablePacket.getRowCount()){
			mTablePacket.setIndex(mDataMaping[position]);
			obj = mTablePacket;
		}
		return obj;
	}

	/**
	 * Converts a row ordinal to its adapter position by counting non-header entries; for the
	 * mapping -1, 0, 1, -1, 2, row 2 is at position 4. Returns -1 when the row is not found, and
	 * returns negative input unchanged.
	 */
	public int getViewPos(int listIndex){
		int pos = -1;
		if(listIndex >= 0){
			int rowIndex = -1;
			for(pos = 0; pos < mSize; pos++){
				if(mDataMaping[pos] != -1){
					rowIndex ++;
				}else {
					continue;
				}
				if(rowIndex == listIndex){
					break;
				}
			}
			if(rowIndex != listIndex)
				pos = -1;
		}else{
			pos = listIndex;
		}
		
		return pos;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	

	/**
	 * Converts an adapter position to a row index, or -1 for headers and for rows past the
	 * packet's count.
	 */
	public int transformPosition(int pos){
		if(pos >= 0 && mDataMaping[pos] != -1 && mDataMaping[pos] < mTablePacket.getRowCount()){
			return mDataMaping[pos];
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if(position < mSize)
				if(mDataMaping[position] == GROUP_DATA){
					// initGroup always puts a header directly before its first row, so that row
					// supplies the header text.
					mTablePacket.setIndex(mDataMaping[position + 1]);
					if (convertView != null && convertView instanceof TextView){
						if(Tool.isTrimEmpty(mGroupField)){
							if(mOnGroupHelper != null){
								((TextView)convertView).setText(mOnGroupHelper.getGroupField(mTablePacket));
							}
						}else{
							((TextView)convertView).setText(mTablePacket.getInfoByParam(mGroupField));
						}
					}
					else{
						TextView tv = new TextView(mContext);
						if(Tool.isTrimEmpty(mGroupField)){
							if(mOnGroupHelper != null){
								tv.setText(mOnGroupHelper.getGroupField(mTablePacket));
							}
						}else{
							tv.setText(mTablePacket.getInfoByParam(mGroupField));
						}
						convertView = tv;
						tv.setTextSize(dateTextSize);
						tv.setEnabled(false);
						tv.setClickable(false);
						tv.setFocusable(false);
						tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						tv.setTextColor(dateTextColor);
						if(dateTimeBg == 0){
							tv.setBackgroundColor(0xFFF3F3F4);
							tv.setPadding(5, 5, tv.getPaddingRight(), 5);
						} else{
							tv.setBackgroundResource(dateTimeBg);
							tv.setPadding(5, 0, tv.getPaddingRight(), 0);
						}
					}
				}else {
					mTablePacket.setIndex(mDataMaping[position]);
					T ttv;
					// A recycled header TextView cannot show a row, so a new T is created.
					if(convertView == null || convertView instanceof TextView){
						convertView = ttv = initView(mContext);
						if(ttv instanceof MyStockInfoItemView)
							((MyStockInfoItemView)ttv).setTextColor(textColor);
					}
					else
						ttv = (T)convertView;
					ttv.setDataSet(mTablePacket, mDataMaping[position]);
				}
		} catch (Exception e) {
			e.printStackTrace();
			// When view creation fails, including a null from initView, there is nothing to
			// return, so the error is rethrown.
			if (convertView == null)
				throw new RuntimeException(e);
		}
		return convertView;
	}

	/**
	 * Needs a public constructor of T that takes a Context; any failure is printed and null is
	 * returned.
	 */
	public T initView(Context cxt){
			try {
				Constructor<T> c = mViewClazz.getConstructor(Context.class);
				return c.newInstance(cxt);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
        return null;  
	}

	public interface OnItemEventListener {}

	public void setDatas(TablePacket tablePacket) {
		// Groups by the column named date by default.
		setDatas(tablePacket, "date");
	}

	public void setDatas(TablePacket tablePacket, View.OnClickListener listener, String name, String groupField) {
		setDatas(tablePacket, groupField);
	}
	
	/**
	 * The helper stays set for later calls and is used only while the group column name is blank,
	 * which the empty string here ensures.
	 */
	public void setDatas(TablePacket tablePacket, OnGroup onGroupHelper){
		mOnGroupHelper = onGroupHelper;
		setDatas(tablePacket, "");
	}
	
	public void setDatas(TablePacket tablePacket, String groupField) {
		mTablePacket = tablePacket;
		mGroupField = groupField;
		initGroup();
	}
	
	/**
	 * The worst case is a header before every row plus the sentinel, hence rows * 2 + 1. For group
	 * keys A, A, B the mapping is -1, 0, 1, -1, 2, -2 with mSize 5. Each key is compared with the
	 * previous row's key only, so a key that returns later gets a new header. Because the last key
	 * starts empty, an empty key on the first row adds no header.
	 */
	public void initGroup(){
		mDataMaping = null;
		mSize = 0;
		// With no packet or no rows, mDataMaping stays null and mSize 0.
		if(mTablePacket != null && mTablePacket.getRowCount() > 0){
			mDataMaping = new int[mTablePacket.getRowCount() * 2 + 1];
			String lastDate = "";
			
			for(int i = 0; i < mTablePacket.getRowCount(); i++){
				mTablePacket.setIndex(i);
				//需要分组的属性
				String groupStr = "";
				if(Tool.isTrimEmpty(mGroupField))
				{
					if(mOnGroupHelper != null){
						groupStr = mOnGroupHelper.getGroupField(mTablePacket);
					}
				}else 	
					groupStr = mTablePacket.getInfoByParam(mGroupField);
					
				if(!lastDate.equals(groupStr)){	//当属性发生变化的时候
					mDataMaping[mSize ++] = GROUP_DATA;
					if(Tool.isTrimEmpty(groupStr)){
						lastDate = "";
					}else{
						lastDate = groupStr;
					}
				}
				mDataMaping[mSize ++] = i;
			}
			mDataMaping[mSize] = DATA_END;
		}
	}

	/**
	 * Applied only to newly created item views that are MyStockInfoItemView.
	 */
	public void setTextColor(int color) {
		textColor = color;
	}
	
	/**
	 * Supplies each row's group key when no group column name is set.
	 */
	public interface OnGroup{
		/**
		 * @param packet
		 *      数据包
		 * @return	可分组数据
		 */
		public String getGroupField(TablePacket packet);
	}
}
