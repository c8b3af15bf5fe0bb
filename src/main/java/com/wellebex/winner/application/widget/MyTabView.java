/*
 * Shows a row of text tabs with a content area below it, or above it when tabLayoutType is 1.
 * setTabs builds the tabs, tags each with its 1-based position and preselects one. Taps go to an
 * OnTabViewSelectedListener. The content area shows either a caller's view or a shared
 * LoadingView, one child at a time. currentIndex follows the tapped tag, and getCurrentIndex
 * reports it.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabView extends LinearLayout {
	private TabType type;

	/**
	 * Tab drawn as selected. The click handler deselects it, so setTabs must have set it before
	 * any tap.
	 */
	private TextView selectedTextView;// 选中的Tab

	private LoadingView loadingView;

	/**
	 * A value of 1 places the content above the tabs. It is only read in initView, so it is fixed
	 * at construction.
	 */
	private int tabLayoutType = 0;

	private LinearLayout tabLayout;// Tab布局

	private LinearLayout viewLayout;// 内容布局

	private List<TextView> viewList = new ArrayList<TextView>();

	private String[] tabNames;

	private int fontSize;

	private int tabHeight;

	private int defaultSelected;

	private int currentIndex = 1;// 选中的标签

	/**
	 * When false, tapping the tab that is already selected still fires the listener.
	 */
	private boolean isSelect = true;// 是否触发标签

	/**
	 * 标签页类型
	 */
	public enum TabType {
		NORMAL, INDICATOR// 线段型
	}

	public void clickTabView(int index) {
		// index is the 0-based child position. performClick runs the tab's own handler, so the
		// listener receives index+1.
		TextView tabView = (TextView) tabLayout.getChildAt(index);
		tabView.performClick();
	}

	public MyTabView(Context context) {
		super(context);
		initView();
	}

	public MyTabView(Context context, int tabLayoutType) {
		super(context);
		this.tabLayoutType = tabLayoutType;
		initView();
	}

	public MyTabView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView();
	}
	
	/**
	 * 初始化Tab
	 */
	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		loadingView = new LoadingView(getContext());

		tabLayout = new LinearLayout(getContext());
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setBackgroundColor(getResources().getColor(R.color._f6f6f7));
		LayoutParams tabLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// 内容布局
		viewLayout = new LinearLayout(getContext());
		viewLayout.setOrientation(LinearLayout.HORIZONTAL);

		tabLayoutParams.setMargins(0, 0, 0, 0);
		tabLayout.setLayoutParams(tabLayoutParams);
		
		viewLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Child order decides the placement inside this vertical layout.
		if (tabLayoutType == 1) {
			this.addView(viewLayout);
			this.addView(tabLayout);
		} else {
			this.addView(tabLayout);
			this.addView(viewLayout);
		}
	}
	
	public void setTabLayouMargin(int left,int top,int right,int bottom){
		// The cast holds because initView gave tabLayout this class's LayoutParams. The margins
		// are changed in place.
		LinearLayout.LayoutParams params = (LayoutParams) tabLayout
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}

	/**
	 * 设置标签及其选项
	 * 
	 * @param tabNames
	 *            名字
	 * @param fontSize
	 *            字体大小
	 * @param tabHeight
	 *            标签高度
	 */
	public void setTabs(String[] tabNames, int fontSize, int tabHeight,
			TabType type, int defaultSelected) {
		this.tabNames = tabNames;
		this.fontSize = fontSize;
		this.tabHeight = tabHeight;
		// Stored 1-based to match the tags; for example, defaultSelected 2 gives currentIndex 3.
		currentIndex = defaultSelected + 1;
		this.type = type;
		this.defaultSelected = defaultSelected;
		for (int i = 0; i < tabNames.length; i++) {
			TextView textView = new TextView(getContext());
			// Width 0 with weight 1 gives equal widths; the height is converted from dp.
			LayoutParams layoutParams = new LayoutParams(0,
					Tool.dpToPx(tabHeight), 1);
			textView.setLayoutParams(layoutParams);
			textView.setText(tabNames[i]);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			textView.setTag(i + 1);

			// In NORMAL mode only the last tab gets the right-hand drawable; all INDICATOR tabs
			// share one drawable.
			if (i == tabNames.length - 1) {
				if (type == TabType.NORMAL) {
					textView.setBackgroundResource(R.drawable.stockdetail_tab_right);
				} else {
					textView.setBackgroundResource(R.drawable.stock_detail_tab_indicater);
				}
			} else if (type == TabType.NORMAL) {
				textView.setBackgroundResource(R.drawable.stockdetail_tab_left);
			} else {
				textView.setBackgroundResource(R.drawable.stock_detail_tab_indicater);
			}

			// 选择标签的监听事件
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					TextView clickedView = (TextView) v;
					// Passes when another tab is tapped, or when isSelect is false, which lets a
					// tap on the current tab notify again.
					if (selectedTextView != v || !isSelect) {
						selectedTextView.setSelected(false);
						selectedTextView.setTextColor(getResources().getColor(
								R.color._676769));
						v.setSelected(true);
						selectedTextView = (TextView) v;
						selectedTextView.setTextColor(ColorUtils
								.getColor(R.color.title_bg_red));
						// setOnTabSelectedListener must have been called before the first tap,
						// because the listener is invoked directly.
						onTabViewSelectedListener.onTabViewSelected((Integer) v
								.getTag());
						// After a tap, currentIndex holds the 1-based tag, and setTabs seeds it
						// with the tag of defaultSelected. For example, defaultSelected 0 selects
						// the tab whose tag is 1.
						currentIndex = (Integer) v.getTag();
					}
				}
			});

			// 预先选择一个标签
			if (i == defaultSelected) {
				selectedTextView = textView;
				textView.setSelected(true);
				textView.setTextColor(ColorUtils
						.getColor(R.color.title_bg_red));
			} else {
				textView.setTextColor(getResources()
						.getColor(R.color._676769));
			}
			viewList.add(textView);
			
			tabLayout.addView(textView);
		}

		setTabView(viewList);
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	// 设置标签
	public void setTabView(List<TextView> list) {
		// Replaces the list as a whole. reSet reads tabNames by this list's positions, so the list
		// must not be longer than tabNames.
		viewList = list;
	}

	public List<TextView> GetTabView() {
		return viewList;
	}

	/**
	 * 显示LoadingView
	 */
	public void showLoadingView() {
		int viewLayoutHeight = viewLayout.getHeight();
		// getHeight is 0 before layout. For example, with content at 400 px and the loading view
		// at 0 px, the difference exceeds 5, so the loading view is resized to 400; smaller
		// differences are ignored.
		if (Math.abs(viewLayoutHeight - loadingView.getHeight()) > 5) {
			loadingView.resetLayoutParams(viewLayoutHeight);
		}
		// The content area holds one child, so the previous content is removed first.
		viewLayout.removeAllViews();
		viewLayout.addView(loadingView);
	}

	/**
	 * 显示具体内容
	 */
	public void showView(View view) {
		viewLayout.removeAllViews();
		viewLayout.addView(view);
	}

	/**
	 * 获得内容布局中显示的View
	 */
	public View getShowView() {
		// Null when the content area is empty.
		return viewLayout.getChildAt(0);
	}

	/**
	 * Tab下方布局的高度
	 */
	public void setViewLayoutHeight(int height) {
		viewLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				height));
	}

	/**
	 * Tab下方布局的高度和权重
	 */
	public void setViewLayoutHeight(int height, int weight) {
		viewLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				height, weight));
	}

	public void setViewLayoutBg(int resid) {
		viewLayout.setBackgroundResource(resid);
	}

	public void setViewLayouMargin(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = (LayoutParams) viewLayout
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}

	public interface OnTabViewSelectedListener {
		public void onTabViewSelected(int position);
	}

	private OnTabViewSelectedListener onTabViewSelectedListener;

	public void setOnTabSelectedListener(
			OnTabViewSelectedListener onTabViewSelectedListener) {
		this.onTabViewSelectedListener = onTabViewSelectedListener;
	}

	// 隐藏Tab标签
	public void hideTabs() {
		tabLayout.setVisibility(View.GONE);
	}

	public void reSet() {
		// Restores the names and selects the first tab, using colours of its own. It neither
		// updates currentIndex nor calls the listener.
		for (int i = 0; i < viewList.size(); i++) {
			TextView textView = viewList.get(i);
			textView.setText(tabNames[i]);
			// 预先选择一个标签
			if (i == 0) {
				selectedTextView = textView;
				textView.setSelected(true);
				textView.setTextColor(getResources().getColor(R.color._b4a46b));
			} else {
				textView.setSelected(false);
				textView.setTextColor(getResources().getColor(R.color._333333));
			}
		}
	}

	public void clearContent() {
		viewLayout.removeAllViews();
	}

	public int getCurrentIndex() {
		// 1-based, so the first tab reports 1.
		return currentIndex;
	}

}
