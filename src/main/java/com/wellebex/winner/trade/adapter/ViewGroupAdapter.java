/*
 * Serves ViewGroups to a list in one of two ways. Given a ready list, getView returns its entries.
 * Given a layout resource, a list of layout params and a view class, the list starts out as nulls,
 * and getView builds each item by constructing the class and inflating the resource into it. Built
 * views are not stored back into bl, so in that mode every getView call creates a new view and
 * convertView is never reused.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.common.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description ViewGroup的Adapter
 */
public class ViewGroupAdapter extends BaseAdapter {

	private List<ViewGroup> bl;
	private Context mContext;
	private int mResourceId;
	private Class<?> mClz;
	private List<ViewGroup.LayoutParams> mInfos;
	
	/**
	 * bl holds one null entry per entry of info, so getView builds each view through initView.
	 */
	public ViewGroupAdapter(Context context,int resourceId, List<ViewGroup.LayoutParams> info,Class<?>cls) {
		this.mContext = context;
		this.bl = new ArrayList<ViewGroup>(Collections.<ViewGroup>nCopies(info != null ? info.size() : 0, null));
		this.mResourceId = resourceId;
		this.mClz = cls;
		this.mInfos = info;
	}

	/**
	 * The list is used as given; a null list yields a count of 0.
	 */
	public ViewGroupAdapter(Context context, List<ViewGroup> bl) {
		this.mContext = context;
		this.bl = bl;
	}

	@Override
	public int getCount() {
		return bl != null ? bl.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// In the lazy mode every entry is null, so this returns null there.
		return bl.size() > position ? bl.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position equal to the count yields null; otherwise convertView is replaced by the
		// stored entry.
		if (position == bl.size()) {
			return null;
		} else {
			convertView = (View) bl.get(position);
			if (convertView == null) {
				convertView = initView(position);
			}
		}
		return convertView;
	}

	private View initView(int postion) {
		try {
			// The class must be a ViewGroup with a public constructor taking a Context. Inflating
			// with attachToRoot true adds the layout's views as its children, and any failure is
			// logged with null returned.
			View view = (View) mClz.getConstructor(Context.class).newInstance(mContext);
			LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			inflater.inflate(mResourceId, (ViewGroup) view, true);
			if(mInfos != null) {
				// Applies the params stored at the same index as the item.
				view.setLayoutParams(mInfos.get(postion));
			}
			return view;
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

}
