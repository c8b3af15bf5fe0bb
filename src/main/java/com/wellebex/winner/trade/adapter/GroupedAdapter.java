/*
 * Flattens a TablePacket into list positions that interleave group header rows with data rows, for
 * an Android list. setDatas stores the packet and the grouping rule, then initGroup fills
 * mDataMaping. Each entry there is either GROUP_DATA for a header or a row index into the packet,
 * and getCount, getItem, transformPosition and getView all read that mapping. A row's group key
 * comes from the named field, or from the OnGroup helper when the field name is blank. getItem,
 * getView and initGroup all move the single shared packet with setIndex, so a packet returned by
 * getItem must be read before the next call repositions it.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.views.item.DataSetTableView;

import java.lang.reflect.InvocationTargetException;

/**
 * 分组Adapter
 */
public class GroupedAdapter<T extends DataSetTableView> extends BaseAdapter {

	public interface OnItemEventListener {
	}

	/**
	 * Supplies a row's group key when the group field is blank; initGroup and getView call it with
	 * the packet already positioned on that row.
	 */
	public interface OnGroup {
	    /**
	     * 获得分组字段
	     * @param tablePacket 传入分组的dataSet
	     * @return dataSet中的分组字段
	     */
        String getGroupField(TablePacket tablePacket);
    }

	private Context mContext;
	/**
	 * Number of filled entries in mDataMaping, headers included; 0 until setDatas is given a
	 * non-empty packet.
	 */
	private int mSize;

	private TablePacket mTablePacket;
	/**
	 * Maps a list position to a packet row index, or to GROUP_DATA for a header. It is sized
	 * rowCount*2+1 because the worst case is a header before every row, plus one DATA_END slot.
	 */
	private int[] mDataMaping;
	private Class<T> mViewClazz;

	private final byte GROUP_DATA = -1;
	/**
	 * Written by initGroup just after the last filled entry.
	 */
	private final byte DATA_END = -2;

	private int dateTextSize;
	private int dateTextColor;
	private int textColor;
    // 背景
    private int dateTimeBg = 0;

	/**
	 * Name of the field holding the group key; a blank name means the OnGroup helper decides.
	 */
	private String mGroupField;

	private OnGroup mOnGroupHelper;

	public GroupedAdapter(Context context, Class<T> clazz) {
		mContext = context;
		mViewClazz = clazz;
		// The header text size is converted with pxToDp once here, and 0xff3d73a5 stays the header
		// text colour until setDateTextColor changes it.
		dateTextSize = Tools
				.pxToDp(Tools.getDimensionPixelSize(R.dimen.font_smaller));
		dateTextColor = 0xff3d73a5;

	}

	/**
	 * 分组标题的背景
	 *
	 * @param color
	 *            背景资源id，为0时使用默认背景色
	 */
	public void setDateBg(int color) {
		dateTimeBg = color;
	}

    /**
     * set DateTextColor
     */
	public void setDateTextColor(int color){
		// Only headers created afterwards pick this up, because getView never restyles a recycled
		// header.
		dateTextColor = color;
	}

    /**
     * get the count of the list
     */
	@Override
	public int getCount() {
		return mSize;
	}

    /**
     * get the object of the list, on this position of list
     */
	@Override
	public Object getItem(int position) {
		// Returns the shared packet positioned on the row, or null for a header or a position
		// outside the mapping. The mapping must exist, so setDatas must have been called first.
		if (mDataMaping.length > position && position >= 0
				&& mDataMaping[position] != GROUP_DATA
				&& mDataMaping[position] < mTablePacket.getRowCount()) {
			mTablePacket.setIndex(mDataMaping[position]);
			return mTablePacket;
		}
		return null;
	}

	public int getViewPos(int pos) {
		if (pos >= 0) {
			// Counts only non-header entries. With mapping [-1,0,1,-1,2], pos 2 is reached at i 4,
			// so 4 is returned; a negative pos comes back unchanged and an unmatched one comes
			// back as -1.
			for (int i = 0, j = -1; i < mDataMaping.length; i++) {
				if (mDataMaping[i] == GROUP_DATA)
					continue;
				j++;
				if (j == pos) {
					return i;
				}
			}
			pos = -1;
		}
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Works the other way from getViewPos. With mapping [-1,0,1,-1,2], position 4 gives row 2 and
	 * position 0 gives -1 for a header.
	 */
	public int transformPosition(int position) {
		// 当前位置不是标题，当前位置的数据在总数据范围之内
		return (position >= 0 && mDataMaping[position] != GROUP_DATA && mDataMaping[position] < mTablePacket
				.getRowCount()) ? mDataMaping[position] : -1;
	}

	/**
     * get the view of the list, on the certain position
     * @param position position of the list
     */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// Positions at or past mSize, such as the DATA_END slot, return convertView untouched.
			if (position >= mSize)
				return convertView;
			if (mDataMaping[position] != GROUP_DATA) {
				// 画详细信息
				mTablePacket.setIndex(mDataMaping[position]);
				// A recycled TextView is a header view, so a fresh T is built for a data row
				// instead of reusing it.
				if (convertView == null || convertView instanceof TextView) {
					convertView = initView(mContext);
				}
                ((DataSetTableView) convertView).setDataSet(mTablePacket, mDataMaping[position]);
			} else {
				// 画分组信息
				mTablePacket.setIndex(mDataMaping[position + 1]);
				// A recycled header only gets new text; its styling was applied when it was first
				// built.
				if (convertView != null && convertView instanceof TextView) {
					if (Tools.isTrimEmpty(mGroupField)) {
						if (mOnGroupHelper != null) {
							((TextView) convertView).setText(mOnGroupHelper
									.getGroupField(mTablePacket));
						}
					} else {
						((TextView) convertView).setText(mTablePacket
								.getInfoByParam(mGroupField));
					}
				} else {
					TextView textView = new TextView(mContext);
					if (Tools.isTrimEmpty(mGroupField)) {
            			if (mOnGroupHelper != null) {
            				textView.setText(mOnGroupHelper
            						.getGroupField(mTablePacket));
            			}
            		} else {
            			textView.setText(mTablePacket.getInfoByParam(mGroupField));
            		}
					convertView = textView;
					textView.setTextSize(dateTextSize);
					textView.setEnabled(false);
					textView.setClickable(false);
					textView.setFocusable(false);
					textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					textView.setTextColor(dateTextColor);
					// 0 selects a flat default background with 5 px vertical padding; otherwise
					// the resource is used with no vertical padding.
					if (dateTimeBg == 0) {
						textView.setBackgroundColor(0xfff3f3f4);

						textView.setPadding(5, 5, textView.getPaddingRight(), 5);
					} else {
						textView.setBackgroundResource(dateTimeBg);
						textView.setPadding(5, 0,
								textView.getPaddingRight(),
								0);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and convertView is returned as it stands at that point.
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return convertView;
	}

	/**
     * Initialize the view
     */
	@SuppressWarnings("unchecked")
	private T initView(Context context) {
		try {
			// T needs a public constructor taking a Context; on any failure the error is logged
			// and null is returned.
			return mViewClazz.getConstructor(Context.class).newInstance(
					context);
		} catch (IllegalArgumentException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (SecurityException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (InstantiationException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (IllegalAccessException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (InvocationTargetException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (NoSuchMethodException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return null;
	}

	/** 按date字段分组 */
	public void setDatas(TablePacket dataset) {
		// Groups by the field named "date".
		setDatas(dataset, "date");
	}

	public void setDatas(TablePacket dataset,View.OnClickListener listener,String btText,String groupKey){
	    this.setDatas(dataset, groupKey);
	}
	/**
	 * 外部实现自己的分组接口
	 * @param onGroupHelper 分组接口，getGroupField中给予当前的数据集，传出分组的字段
	 * @param dataset 分组的数据集
	 */
	public void setDatas(TablePacket dataset, OnGroup onGroupHelper){
	    // The helper is kept across later calls, but a non-blank field name passed afterwards
	    // takes precedence over it.
	    mOnGroupHelper = onGroupHelper;
	    this.setDatas(dataset, "");
	}

	public void setDatas(TablePacket dataset, String groupField) {
		mTablePacket = dataset;
		mGroupField = groupField;
		// notifyDataSetChanged is not called here.
		initGroup();
	}

	private void initGroup() {
		// A null or empty packet leaves the mapping null and the count 0.
		mDataMaping = null;
		mSize = 0;
		if (mTablePacket != null && mTablePacket.getRowCount() > 0) {
			mDataMaping = new int[mTablePacket.getRowCount() * 2 + 1];
			String date = "";
			String dayTemp;
			int length = mTablePacket.getRowCount();
			for (int i = 0; i < length; i++) {
				mTablePacket.setIndex(i);
				if (Tools.isTrimEmpty(mGroupField)) {
					if (mOnGroupHelper != null) {
						dayTemp = mOnGroupHelper.getGroupField(mTablePacket);
					} else {
						dayTemp = "";
					}
				} else {
					dayTemp = mTablePacket.getInfoByParam(mGroupField);
				}

				// A header is added whenever the key differs from the previous group's key.
				// Because date starts as "", leading rows with an empty key get no header. For
				// keys A, A, B the mapping becomes [-1, 0, 1, -1, 2, -2] with mSize 5.
				if (!date.equals(dayTemp)) {
					// 分组字段变化，插入分组标题
					mDataMaping[mSize++] = GROUP_DATA;
					// Blank keys are stored as "", so a following row whose key is "" joins the
					// same headerless run.
					date = Tools.isTrimEmpty(dayTemp) ? "" : dayTemp;
				}
				mDataMaping[mSize++] = i;
			}
			mDataMaping[mSize] = DATA_END;

		}
	}

	public void setTextColor(int color) {
		textColor = color;
	}


}
