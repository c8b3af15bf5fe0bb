/*
 * A tab host with a horizontal strip of title TextViews, a divider ImageView between neighbours,
 * and a FrameLayout below that shows one content view at a time. Each added tab gets a
 * TabClickListener that moves its content view into the frame. A click or selectTab marks the tab
 * selected, swaps the visible content and reports title and title resource id to
 * OnTabChangeListener. Selection indices are strip child positions, so tab-level methods halve or
 * double them.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

public class HsTabView extends LinearLayout {

	private OnTabChangeListener mOnTabChangeListener;
	private LinearLayout mTabWidget;
	private FrameLayout mTabContent;

	private Drawable mDividerDrawable = null;
	private Drawable mTabBackgroupDrawable = null;
	private int mTabHeight = 0;

	private int mTabItemBackgroupResourceId;
	private float mTextSize = 0;
	private int mTextColor;
	private Context mContext;
	private View mCurrentContentView = null;
	/**
	 * This is the strip child index of the selected tab, with divider slots counted, or -1 when
	 * none; addNewTab auto-selects only while it is -1.
	 */
	private int mSelectedTab = -1;
	/**
	 * RemoveAllTabs sets this so the next addNewTab re-shows the strip; hideTab clears it so an
	 * explicitly hidden strip stays hidden.
	 */
	private boolean mStripHiddenWhenEmpty = false;
	/**
	 * These are the strip's layout params, kept so setTabmargin can change its margins later.
	 */
	private LayoutParams lp;

	public HsTabView(Context context) {
		super(context);
		mTextColor = getResources().getColor(R.color.home_text_color);
		// Without attributes mTabHeight stays 0, so the strip has no height until setTabHeight is
		// called.
		initTabView(context);
	}

	public HsTabView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read before initTabView, which fills only drawables still null, so XML
		// values take precedence over the defaults.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.HsTabView);
		mTabBackgroupDrawable = ta.getDrawable(R.styleable.HsTabView_tab_backgroup);
		mDividerDrawable = ta.getDrawable(R.styleable.HsTabView_tab_divider);

		mTextColor = ta.getColor(R.styleable.HsTabView_tab_textcolor, getResources()
				.getColor(R.color.home_text_color));
		mTabHeight = ta.getDimensionPixelOffset(
				R.styleable.HsTabView_tab_height, (int) getResources().getDimension(R.dimen.hs_tabview_height));
		ta.recycle();
		initTabView(context);
	}

	/**
	 * TextView.setTextSize(float) reads the value as sp. It is applied to existing titles and
	 * stored for titles added later.
	 */
	public void setTextSize(float textSize) {
		mTextSize = textSize;

		int tabCount = mTabWidget.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			if (mTabWidget.getChildAt(i) instanceof TextView) {
				TextView temp = ((TextView) mTabWidget.getChildAt(i));
				if (temp != null) {
					temp.setTextSize(mTextSize);
				}
			}

		}
	}

	public void setTabItemBackgroupResourceId(int id) {
		mTabItemBackgroupResourceId = id;
		int tabCount = mTabWidget.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TextView temp = mTabWidget.getChildAt(i) instanceof TextView ? (TextView) mTabWidget.getChildAt(i) : null;
			if (temp != null) {
				temp.setBackgroundResource(mTabItemBackgroupResourceId);
			}
		}
	}

	/**
	 * mTextColor is the selected-title colour. It is set on all titles here, but setCurrentTab
	 * resets deselected ones to white.
	 */
	public void setTextColor(int color) {
		mTextColor = color;
		int tabCount = mTabWidget.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TextView temp = mTabWidget.getChildAt(i) instanceof TextView ? (TextView) mTabWidget.getChildAt(i) : null;
			if (temp != null) {
				temp.setTextColor(mTextColor);
			}
		}
	}

	public void setTabHeight(int height) {
		android.view.ViewGroup.LayoutParams layoutParams = mTabWidget
				.getLayoutParams();
		// The layout height is converted from dp, while mTabHeight keeps the raw argument.
		layoutParams.height = Tools.dpToPx(height);
		mTabHeight = height;
		requestLayout();
		invalidate();
	}

	public Drawable getTabBackgroupDrawable() {
		return this.mTabBackgroupDrawable;
	}

	public void setTabBackgroupDrawable(int id) {
		mTabBackgroupDrawable = getResources().getDrawable(id);
		mTabWidget.setBackgroundDrawable(mTabBackgroupDrawable);
	}

	public OnTabChangeListener getOnTabChangeListener() {
		return mOnTabChangeListener;
	}

	public void setOnTabChangeListener(OnTabChangeListener l) {
		mOnTabChangeListener = l;
	}

	public void addNewTab(int titleResourceId, int contentResourceId) {
		String title = mContext.getResources().getString(titleResourceId);
		// The title resource id becomes the value passed to OnTabChangeListener.
		if (Tools.isEmpty(title)) {
			throw new RuntimeException("title 不存在 " + titleResourceId);
		}
		addNewTab(title, contentResourceId, titleResourceId);

	}

	public void addNewTab(String title, int resourceId) {

		// -1 is the value reported for tabs titled by a plain string.
		addNewTab(title, resourceId, -1);
	}

	private void addNewTab(String title, int resourceId,
			int titleResourceId) {

		// This re-shows a strip hidden by RemoveAllTabs.
		if (mStripHiddenWhenEmpty) {
			mTabWidget.setVisibility(View.VISIBLE);
			mStripHiddenWhenEmpty = false;
		}
		// A divider precedes every tab after the first, which keeps titles at even strip
		// positions.
		if (mTabWidget.getChildCount() > 0) {
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					mDividerDrawable.getIntrinsicWidth(), LayoutParams.MATCH_PARENT);// 为tab分割线提取对应资源图片的宽

			linearLayout.setMargins(0, 0, 0, 0);// 设置margin

			ImageView iv_divider = new ImageView(getContext());
			iv_divider.setLayoutParams(linearLayout);
			iv_divider.setBackgroundDrawable(mDividerDrawable);
			mTabWidget.addView(iv_divider);// Tab之间的分割线水平排开
		}

		// MATCH_PARENT width with weight 1 gives every title an equal share of the strip.
		LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		linearLayout.setMargins(0, 0, 0, 0);
		linearLayout.gravity = Gravity.BOTTOM;
		linearLayout.weight = 1;
		TextView view = (TextView) View.inflate(getContext(), R.layout.item_tabview_element, null);

		view.setLayoutParams(linearLayout);

		if (0f < mTextSize) {
			view.setTextSize(mTextSize);
		}

		view.setText(title);

		view.setBackgroundResource(mTabItemBackgroupResourceId);

		mTabWidget.addView(view);
		// Child count minus one is the strip index just added, the same kind of index as
		// mSelectedTab.
		TabClickListener tabClickListener = new TabClickListener(
				mTabWidget.getChildCount() - 1, resourceId, title,
				titleResourceId);

		view.setOnClickListener(tabClickListener);
		// The first tab in an empty strip is selected by a simulated click, so OnTabChangeListener
		// hears of it only if it was set before this call.
		if (mSelectedTab == -1) {
			selectTab(0);
		}

	}

	private void initTabView(Context context) {
		this.mContext = context;
		setOrientation(LinearLayout.VERTICAL);
		mTabItemBackgroupResourceId = R.drawable.tabview_selector;

		if (mDividerDrawable == null) {
			mDividerDrawable = mContext.getResources().getDrawable(
					R.drawable.line_fg);
		}
		if (mTabBackgroupDrawable == null) {
			mTabBackgroupDrawable = mContext.getResources().getDrawable(
					R.drawable.noselect_tab);
		}
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				mTabHeight);
		lp.setMargins(0, 0, 0, 0);
		mTabWidget = new LinearLayout(context);
		mTabWidget.setLayoutParams(lp);
		mTabWidget.setBackgroundDrawable(mTabBackgroupDrawable);
		mTabWidget.setOrientation(LinearLayout.HORIZONTAL);
		mTabWidget.setPadding(0, 0, 0, 0);
		addView(mTabWidget);
		LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		linearLayout.setMargins(0, 0, 0, 0);
		linearLayout.weight = 1;
		mTabContent = new FrameLayout(context);
		mTabContent.setLayoutParams(linearLayout);
		addView(mTabContent);
		mSelectedTab = -1;
	}
	
	public void setTabmargin(int left, int top, int right, int bottom) {
		lp.setMargins(Tools.dpToPx(left), Tools.dpToPx(top),
				Tools.dpToPx(right), Tools.dpToPx(bottom));
	}

	private View getChildTabViewAt(int index) {
		return mTabWidget.getChildAt(index);
	}

	/**
	 * With dividers, tab 2 is strip child 4.
	 */
	public View getTabViewAt(int index) {
		return mDividerDrawable != null ? mTabWidget.getChildAt(index * 2)
				: mTabWidget.getChildAt(index);
	}

	/**
	 * @return The position of the current selected tab.
	 */
	public int getCurrentTabIndex() {
		// For example, mSelectedTab 4 gives tab 2.
		return mDividerDrawable != null ? mSelectedTab / 2 : mSelectedTab;
	}

	/**
	 * @return The number of tabs in the tab host.
	 */
	public int getTabCount() {
		// Three tabs and two dividers give 5 children, and (5+1)/2 = 3.
		int tabCount = mTabWidget.getChildCount();
		if (mDividerDrawable != null) {
			return (tabCount + 1) / 2;
		}
		return tabCount;
	}

	/**
	 * Set the current tab.
	 * 
	 * @param index
	 *            The index of the tab.
	 */
	public void selectTab(int index) {
		if (index >= 0 && index < getTabCount()) {
			// performClick runs the tab's TabClickListener, so title state, content and the
			// listener callback all follow the click path.
			getTabViewAt(index).performClick();
		}
	}

	private void setCurrentTab(int index) {
		if (index < 0 || index >= mTabWidget.getChildCount()) {
			return;
		}
		if (mSelectedTab >= 0 && mSelectedTab < mTabWidget.getChildCount()) {
			if (index != mSelectedTab) {
				getChildTabViewAt(mSelectedTab).setSelected(false);
				((TextView) getChildTabViewAt(mSelectedTab)).setTextColor(Color.WHITE);
			}
		}

		mSelectedTab = index;

		getChildTabViewAt(mSelectedTab).setSelected(true);
		((TextView) getChildTabViewAt(mSelectedTab)).setTextColor(mTextColor);

	}

	/**
	 * 当前被选中TAB字体颜色
	 * 
	 * @param color
	 */
	public void setSelectedTabTextColor(int color) {
		// getChildAt returns null for -1, so nothing changes while no tab is selected.
		TextView tab = (TextView) getChildTabViewAt(mSelectedTab);
		if (tab != null) {
			tab.setTextColor(color);
		}
	}

	private void setCurrentContent(View contentView) {
		// A null content view leaves the previous content showing.
		if (contentView != null) {
			if (mCurrentContentView != null
					&& !mCurrentContentView.equals(contentView)) {
				mCurrentContentView.setVisibility(View.GONE);
			}
			mCurrentContentView = contentView;

			mCurrentContentView.setVisibility(View.VISIBLE);
		}
	}

	interface OnTabSelectionChanged {
		void onTabSelectionChanged(int tabIndex, boolean clicked);
	}

	public interface OnTabChangeListener {
		void onTabChanged(CharSequence tabInfo, int value);
	}

	private class TabClickListener implements View.OnClickListener {

		private final int mTabIndex;
		private final View mContentView;
		private final CharSequence mTitle;

		private final int mTitleRid;

		private TabClickListener(int index, int resourceId, CharSequence title,
				int titleResourceId) {
			mTabIndex = index;
			// The content view is looked up by id among this view's descendants. If it is not
			// found, clicking the tab switches only the title.
			mContentView = findViewById(resourceId);
			mTitle = title;
			mTitleRid = titleResourceId;

			if (mContentView != null) {
				mContentView.setVisibility(View.GONE);

				// if contentView is not null, view may belong to another layout
				// file, make sure it belongs to current layout file
				if (mContentView.getParent() != null
						&& !mContentView.getParent().equals(mTabContent)) {
					((ViewGroup) mContentView.getParent())
							.removeView(mContentView);
				}
				if (mContentView.getParent() == null) {
					mTabContent.addView(mContentView);
				}
				// The new content view was hidden above; if it is the one on show, this makes it
				// visible again.
				if (mCurrentContentView != null) {
					setCurrentContent(mCurrentContentView);
				}
			}
		}

		@Override
		public void onClick(View v) {
			// Clicking the selected tab neither swaps content nor fires the listener again.
			if (mTabIndex != mSelectedTab) {
				setCurrentTab(mTabIndex);
				setCurrentContent(mContentView);
				if (mOnTabChangeListener != null) {
					mOnTabChangeListener.onTabChanged(mTitle, mTitleRid);
				}
			}
		}
	}

	public void hideTab() {
		if (mTabWidget != null) {
			mTabWidget.setVisibility(View.GONE);
			// Cleared so a later addNewTab does not re-show the hidden strip.
			mStripHiddenWhenEmpty = false;
		}
	}
	
	

	public void hideTab(int index) {
		// Titles sit at even and dividers at odd strip positions. Tab 0 hides child 0 and the
		// divider after it (1), while tab 2 hides child 4 and the divider before it (3).
		if (index < (mTabWidget.getChildCount() + 1) / 2) {
			mTabWidget.getChildAt(index * 2).setVisibility(View.GONE);
			int temp;
			if (index == 0) {
				temp = 1;
			} else {
				temp = index * 2 - 1;
			}
			if (temp < mTabWidget.getChildCount()) {
				mTabWidget.getChildAt(temp).setVisibility(View.GONE);
			}
		}
	}

	public void RemoveAllTabs() {
		// Content views stay in the frame. The selection resets so the next added tab is selected
		// again.
		mTabWidget.removeAllViews();
		mTabWidget.setVisibility(View.GONE);
		mStripHiddenWhenEmpty = true;
		mSelectedTab = -1;
	}

	public void setTabDivider(int dividerResourceId) {
		// Only dividers added after this call use the new drawable.
		mDividerDrawable = getResources().getDrawable(dividerResourceId);
	}

}
