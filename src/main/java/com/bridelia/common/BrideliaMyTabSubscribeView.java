/*
 * Builds a vertical view with two rows: a row of equal-width text tabs and a content area placed
 * below or above it. setTabs creates the tabs and wires each click to move the selected state and
 * color, notify the listener with the tab's position and record that position in currentIndex.
 * setCurrentIndex and reSet change the selection from code without notifying anyone. showView
 * swaps the single child of the content area, and the remaining setters adjust the two rows' size,
 * margins and background.
 */
package com.bridelia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义tab切换（上下模式）
 */
public class BrideliaMyTabSubscribeView extends LinearLayout {
	/**
	 * The one tab drawn as selected; a click deselects it first, so setTabs must have marked a
	 * default tab before any click arrives.
	 */
	private TextView selectedTextView;
	private LinearLayout tabLayout;
	/**
	 * Reassigned for every tab in setTabs, so after it returns it refers only to the last tab's
	 * wrapper.
	 */
	private LinearLayout linearLayout;
	private LinearLayout viewLayout;
	private OnTabViewSelectedListener onTabViewSelectedListener;
	/**
	 * 1 places the content area above the tabs; any other value, including the default 0, places
	 * the tabs first.
	 */
	private int tabLayoutType = 0;
	/**
	 * Tabs in position order; setCurrentIndex and reSet treat a tab's index in this list as its
	 * position.
	 */
	private List<TextView> viewList = new ArrayList<TextView>();
	private String[] tabNames;
	private int fontSize;
	private int tabHeight;
	private TabType type;
	/**
	 * setTabs, setCurrentIndex and a click all store the 0-based position.
	 */
	private int currentIndex = 1;
	private int defaultSelected;
	/**
	 * When true, clicking the already selected tab does nothing; when false, that click re-runs
	 * the selection and calls the listener again.
	 */
	private boolean isSelect = true;

	public static enum TabType {
		NORMAL, INDICATOR
	};

	public BrideliaMyTabSubscribeView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Only this constructor can set the layout type, because the type is stored before initView
	 * adds the two rows.
	 */
	public BrideliaMyTabSubscribeView(Context context, int tabLayoutType) {
		super(context);
		this.tabLayoutType = tabLayoutType;
		initView();
	}

	public BrideliaMyTabSubscribeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void clickTabView(int index) {
		View view = tabLayout.getChildAt(index);
		view.performClick();
	}

	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);

		tabLayout = new LinearLayout(getContext());
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setBackgroundColor(getResources().getColor(
				R.color.sp_color_c1_dlib));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		viewLayout = new LinearLayout(getContext());
		viewLayout.setOrientation(LinearLayout.HORIZONTAL);
		viewLayout.setBackgroundColor(getResources().getColor(
				R.color.sp_color_c1_dlib));

		lp.setMargins(0, 0, 0, 0);
		tabLayout.setLayoutParams(lp);
		viewLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		if (tabLayoutType == 1) {
			this.addView(viewLayout);
			this.addView(tabLayout);
		} else {
			this.addView(tabLayout);
			this.addView(viewLayout);
		}

	}

	/**
	 * The cast holds because initView gave tabLayout LinearLayout params.
	 */
	public void setTabLayouMargin(int left, int top, int right, int bottom) {
		((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).setMargins(
				left, top, right, bottom);
	}

	public void setTabs(String[] tabName, int fontSize, int tabHeight,
			TabType type, int defaultSelected) {
		this.tabNames = tabName;
		this.fontSize = fontSize;
		this.tabHeight = tabHeight;
		currentIndex = defaultSelected;
		this.type = type;
		this.defaultSelected = defaultSelected;
		
		// Each tab is a TextView centered in a wrapper of width 0 and weight 1, so the tabs split
		// the row evenly; three tabs get a third each. Height is tabHeight converted from dp to
		// px, and text size is fontSize in sp.
		for (int i = 0; i < tabName.length; i++) {

			TextView textView = new TextView(getContext());

			linearLayout = new LinearLayout(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT, 1);

			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.addView(textView);

			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					BrideliaDisplayUtil.dipToPx(getContext(), tabHeight));
			textView.setLayoutParams(layoutParams1);

			textView.setText(tabName[i]);

			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			// The tag holds the position that the click handler reports to the listener and stores
			// in currentIndex.
			textView.setTag(i);

			// With NORMAL, the last tab gets the right-hand background and every other tab the
			// left-hand one; for three tabs, positions 0 and 1 use left and 2 uses right.
			// INDICATOR uses one background for all.
			if (i == tabName.length - 1) {
				if (type == TabType.NORMAL) {
					textView.setBackgroundResource(R.drawable.stockdetail_tab_right);
				} else {
					textView.setBackgroundResource(R.drawable.stock_detail_tab_indicater_dlib);
				}
			} else {
				if (type == TabType.NORMAL) {
					textView.setBackgroundResource(R.drawable.stockdetail_tab_left);
				} else {
					textView.setBackgroundResource(R.drawable.stock_detail_tab_indicater_dlib);
				}
			}

			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView temp = (TextView) v;
					// 避免二次点击
					if (selectedTextView == v && isSelect) {
						return;
					}
					selectedTextView.setSelected(false);
					selectedTextView.setTextColor(getResources().getColor(
							R.color.sp_color_c2_dlib));

					v.setSelected(true);
					selectedTextView = (TextView) v;
					selectedTextView.setTextColor(getResources().getColor(
							R.color.sp_color_c6_dlib));
					if (onTabViewSelectedListener != null) {
						onTabViewSelectedListener.onTabViewSelected((Integer) v
								.getTag());
					}
					// Set after the listener runs, so getCurrentIndex called inside
					// onTabViewSelected still returns the previous position.
					currentIndex = (Integer) v.getTag();
				}
			});

			if (i == defaultSelected) {
				selectedTextView = textView;
				selectedTextView.setSelected(true);
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c6_dlib));
			} else {
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c2_dlib));
			}

			// Tabs are appended to both tabLayout and viewList; nothing here removes tabs left
			// from an earlier call.
			viewList.add(textView);
			tabLayout.addView(linearLayout);
		}

		setTabView(viewList);
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setTabView(List<TextView> list) {
		// Replaces the list that the selection methods walk; the tabs shown in tabLayout are not
		// changed.
		viewList = list;
	}

	public List<TextView> GetTabView() {
		return viewList;
	}

	public void showView(View view) {
		// The content area holds one child at a time; getShowView reads it back and returns null
		// when the area is empty.
		this.viewLayout.removeAllViews();
		this.viewLayout.addView(view);
	}

	public View getShowView() {
		return this.viewLayout.getChildAt(0);
	}

	public void setViewLayoutHeight(int height) {
		// New params reset any margins set earlier through setViewLayouMargin to zero, so set
		// margins after the height.
		viewLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height));
	}

	public void setViewLayoutHeight(int height, int weight) {
		// Because this view is vertical, the weight lets the content area take the leftover
		// height, for example with a height of 0.
		viewLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height, weight));
	}

	public void setViewLayoutBg(int resid) {
		viewLayout.setBackgroundResource(resid);
	}

	public void setViewLayouMargin(int left, int top, int right, int bottom) {
		((LinearLayout.LayoutParams) viewLayout.getLayoutParams())
				.setMargins(left, top, right, bottom);
	}

	public void setOnTabSelectedListener(OnTabViewSelectedListener listener) {
		onTabViewSelectedListener = listener;
	}

	public static interface OnTabViewSelectedListener {
		public void onTabViewSelected(int num);
	}

	public void hideTabs() {
		tabLayout.setVisibility(View.GONE);
	}

	public void reSet() {
		// Selects the first tab and restores the names, text colors and currentIndex.
		// tabNames must cover every entry in viewList.
		currentIndex = 0;
		for (int i = 0; i < viewList.size(); ++i) {
			TextView textView = viewList.get(i);
			textView.setText(tabNames[i]); 

			if (i == 0) {
				selectedTextView = textView;
				selectedTextView.setSelected(true);
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c6_dlib));
			} else {
				textView.setSelected(false);
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c2_dlib));
			}
		}
	}

	public void clearContent() {
		viewLayout.removeAllViews();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * 在代码中控制选项。
	 * 
	 * @param currentIndex
	 */
	public void setCurrentIndex(int currentIndex) {
		// Only updates the highlight and currentIndex; the listener is not called. A value outside
		// the tab range leaves every tab deselected.
		this.currentIndex = currentIndex;
		for (int i = 0; i < viewList.size(); ++i) {
			TextView textView = viewList.get(i);
			if (i == currentIndex) {
				selectedTextView = textView;
				selectedTextView.setSelected(true);
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c6_dlib));
			} else {
				textView.setSelected(false);
				textView.setTextColor(getResources().getColor(
						R.color.sp_color_c2_dlib));
			}
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// Colors only the tab row; this view's own background is left unchanged.
		tabLayout.setBackgroundColor(color);
	}
}
