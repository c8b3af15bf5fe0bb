/*
 * Lays out a page with a row of radio-button tabs above a list. Views are bound in
 * onWellebexInitPage from the inflated layout, and subclasses then call addTab to add equal-width
 * tabs. Checking a tab passes its tag to onTabClicked. setAdapter and setOnItemClickListener
 * forward to the list and do nothing if it was not found. checkTabs hides the tab row when fewer
 * than two tabs exist.
 */
package com.wellebex.winner.trade.tradepage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.trade.R;

/**
 * 带有TabGroup的List布局
 */
public abstract class AbstractTradeTabListActivity extends AbstractTradePage {

	private RadioGroup mTabGroup;
	private ListView mListView;
	/**
	 * Shared by all tabs and created on the first addTab call: zero width with weight 1, so three
	 * tabs each take a third of the row.
	 */
	private RadioGroup.LayoutParams params;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// 绑定控件
		mTabGroup = (RadioGroup) findViewById(R.id.trade_tabs);
		mListView = (ListView) findViewById(R.id.trade_list);

	}

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		// Inflates into getMainLayout() rather than into the mainLayout argument.
		View.inflate(context, R.layout.winner_trade_tablist_activity,
				getMainLayout());
	}

	/**
	 * 添加tab
	 */
	protected final RadioButton addTab(String title, Object tag) {
		RadioButton radioButton = new RadioButton(this);
		// A transparent button drawable hides the radio circle, so only the background and text
		// show.
		radioButton.setButtonDrawable(android.R.color.transparent);
		radioButton.setBackgroundResource(R.drawable.tabs_item_bg);
		radioButton.setTextColor(this.getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		radioButton.setGravity(Gravity.CENTER);
		radioButton.setText(title);
		radioButton.setTag(tag);
		radioButton.setOnCheckedChangeListener(checkedChangeListener);

		if (params == null) {
			params = new RadioGroup.LayoutParams(0,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
		}
		// mTabGroup is set in onWellebexInitPage, so tabs can only be added after that has run.
		mTabGroup.addView(radioButton, params);

		return radioButton;
	}

	/**
	 * 选中某个tab时，将按钮的tag回调给onTabClicked
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton bt, boolean ischecked) {
			// 判断是否为选中逻辑
			if (ischecked) {
				int count = mTabGroup.getChildCount();
				// 未按下的tab按钮设置为普通背景
				for (int i = 0; i < count; i++) {
					// Every tab not currently pressed gets its normal background back.
					if (!mTabGroup.getChildAt(i).isPressed()) {
						mTabGroup.getChildAt(i).setBackgroundResource(
								R.drawable.tabs_item_bg);
					}
				}

				// 点击Tab
				onTabClicked(bt.getTag());
			}
		}
	};

	protected void onTabClicked(Object tag) {

	}

	protected final void setAdapter(ListAdapter adapter) {
		if (mListView != null) {
			mListView.setAdapter(adapter);
		}
	}
	protected final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (mListView != null) {
			mListView.setOnItemClickListener(listener);
		}
	}


	protected final void hideTabs() {
		if (mTabGroup != null) {
			mTabGroup.setVisibility(View.GONE);
		}
	}

	protected final void checkTabs() {
		if (mTabGroup != null) {
			// With zero or one tab the row is hidden, since there is nothing to switch between.
			if (mTabGroup.getChildCount() < 2) {
				mTabGroup.setVisibility(View.GONE);
			}
		}
	}
}
