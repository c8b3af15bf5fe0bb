/*
 * Shows a row of date tabs above a list fed by TReportAdapter. setTReportModel fills up to seven
 * radio buttons from the model's tab strings, labels each with its day count and checks the first.
 * The shared check listener then loads that tab's cItems and pItems into the adapter and forwards
 * them to an optional OnTReportTabChangeListener. clear undoes this, restoring four default tabs
 * and an empty list.
 */
package com.wellebex.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.option.adapter.TReportAdapter;
import com.wellebex.winner.trade.model.TCReportItem;
import com.wellebex.winner.trade.model.TPReportItem;
import com.wellebex.winner.trade.model.TReportModel;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TradeTReportView extends LinearLayout {

	private RadioGroup mGroup;
	private ListView mReportList;
	/** 按钮数组,包括:当月,次月,近季,远季,次季,更次季 */
	private RadioButton[] mTabButton;
	/** 备份按钮数组 */
	private RadioButton[] backupRadioBtns = new RadioButton[4];
	private TReportAdapter mAdapter;

	public TradeTReportView(Context context) {
		super(context);
		init();
	}

	public TradeTReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 决定要显示的布局资源
	 */
	private void setLayoutViewRes() {
		inflate(getContext(), R.layout.stock_option_view_qiquan, this);
	}

	/**
	 * 创建适配器
	 */
	private void createAdapter() {
		mAdapter = new TReportAdapter(getContext());
	}

	private void init() {
		setLayoutViewRes();
		mGroup = (RadioGroup) findViewById(R.id.group_month);
		// Seven slots; clear and setTReportModel re-add them to mGroup in this index order, which
		// fixes the tab order.
		mTabButton = new RadioButton[7];
		mTabButton[0] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_month);
		mTabButton[1] = (RadioButton) findViewById(R.id.trade_treport_tab_next_month);
		mTabButton[2] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_season);
		mTabButton[3] = (RadioButton) findViewById(R.id.trade_treport_tab_next_season);
		mTabButton[4] = (RadioButton) findViewById(R.id.trade_treport_tab_temp);
		mTabButton[5] = (RadioButton) findViewById(R.id.trade_treport_tab_temp2);
		mTabButton[6] = (RadioButton) findViewById(R.id.trade_treport_tab_temp3);
		mReportList = (ListView) findViewById(R.id.trade_treport_list);// ListView
		createAdapter();
		mReportList.setAdapter(mAdapter);

	}

	/**
	 * 清空数据
	 */
	public void clear() {
		// Every button is detached and re-added in index order, leaving the four default tabs
		// visible and the rest gone.
		mGroup.removeAllViews();
		mGroup.clearCheck();
		mTabButton[0].setText("当月");
		mTabButton[1].setText("次月");
		mTabButton[2].setText("近季");
		mTabButton[3].setText("远季");
		if (mTabButton[4] != null)
			mTabButton[4].setVisibility(GONE);
		if (mTabButton[5] != null)
			mTabButton[5].setVisibility(GONE);
		for (int i = 0; i < mTabButton.length; i++) {
			mTabButton[i].setVisibility(i < 4 ? VISIBLE : GONE);
			mGroup.addView(mTabButton[i]);
		}
		mAdapter.clearList();
		// With no model the check listener ignores clicks until setTReportModel is called again.
		mTReportModel = null;
	}

	private OnTReportTabChangeListener tabChangeListener;
	private TReportModel mTReportModel;

	public void setTReportModel(TReportModel tReportModel) {
		// Emptying the group first means only the buttons added by the loop below end up in it;
		// the model must be non-null because getTabs is called on it.
		mGroup.removeAllViews();
		this.mTReportModel = tReportModel;
		String[] tabs = mTReportModel.getTabs();
		if (tabs != null) {
			// Five or six tabs turn on the buttons at index 4 and 5 beforehand; the loop below
			// makes every button it uses visible anyway.
			if (tabs.length == 6) {
				mTabButton[4].setVisibility(VISIBLE);
				mTabButton[5].setVisibility(VISIBLE);
			} else if (tabs.length == 5) {
				mTabButton[4].setVisibility(VISIBLE);
				mTabButton[5].setVisibility(GONE);
			} else {
				if (mTabButton[4] != null)
					mTabButton[4].setVisibility(GONE);
			}
			// 先隐藏前4个分组
			mTabButton[0].setVisibility(GONE);
			mTabButton[1].setVisibility(GONE);
			mTabButton[2].setVisibility(GONE);
			mTabButton[3].setVisibility(GONE);
			// Caps the loop at seven buttons; e.g. five tabs add buttons 0 to 4, each labelled
			// with the tab text, a newline and a day count such as "(12天)", and tagged with the
			// raw tab for the listener.
			int count = Math.min(tabs.length, mTabButton.length);
			for (int i = 0; i < count; i++) {
				String tabLabel = tabs[i] + "\n(" + getDateInterval(tabs[i])
						+ "天)";
				mTabButton[i].setText(tabLabel);
				mTabButton[i].setTag(tabs[i]);
				mTabButton[i].setOnCheckedChangeListener(listener);
				mTabButton[i].setVisibility(VISIBLE);
				mGroup.addView(mTabButton[i]);
			}
			// Unchecking first makes the following setChecked(true) a real state change, so the
			// listener fires and reloads the first tab's items even if it was already checked.
			if (mTabButton[0].isChecked()) {
				mTabButton[0].setChecked(false);
			}
			mTabButton[0].setChecked(true);
		}
	}

	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Ignores unchecks and any event after clear; the button tag holds the raw tab string
			// used as the model key.
			if (mTReportModel != null && isChecked) {
				String dataDate = buttonView.getTag().toString();
				List<TCReportItem> cItems = mTReportModel.getcItem(dataDate);
				List<TPReportItem> pItems = mTReportModel.getpItem(dataDate);
				mAdapter.setItems(cItems, pItems);
				mAdapter.notifyDataSetChanged();

				if (tabChangeListener != null) {
					tabChangeListener.onTabChange(dataDate, cItems, pItems);
				}
			}
		}
	};

	@SuppressLint("SimpleDateFormat")
	private int getDateInterval(String endDate) {
		int gapCount;
		try {
			// Tab strings are expected as yyyyMMdd; the gap is counted from the current time by
			// TradeTools.getGapCount.
			Date date = new SimpleDateFormat("yyyyMMdd").parse(endDate);
			gapCount = TradeTools.getGapCount(new Date(), date);
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
			// -1 marks an unparseable tab and shows in the label as "(-1天)".
			gapCount = -1;
		}
		return gapCount;
	}

	public void setOnTReportItemClickListener(OnTReportItemClickListener listener) {
		mAdapter.setOnTReportItemClickListener(listener);
	}

	public void setOnTReportItemLongClickListener(
			OnTReportItemOnLongClickListener listener) {
		mAdapter.setOnTReportItemLongClickListener(listener);
	}

	/**
	 * 适配器数据发生变化时调用
	 */
	public void notifyDataSetChanged() {
		// View.getHandler is null while the view is detached, in which case nothing is refreshed;
		// otherwise the refresh runs on the UI thread.
		if (getHandler() != null) {
			getHandler().post(new Runnable() {

				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}

			});
		}
	}

	/**
	 * T形报价点击事件接口
	 */
	public interface OnTReportItemClickListener {
		/**
		 * 点击了某个股票
		 * 
		 * @param stock
		 *            期权股票
		 */
		public void onItemClick(Stock stock);

		/**
		 * 点击了不存在的期权标的
		 * 
		 */
		public void onItemClick(String uuid);
	}

	/**
	 * T形报价长按事件接口
	 */
	public interface OnTReportItemOnLongClickListener {
		/**
		 * 点击了某个股票
		 * 
		 * @param stock
		 *            期权股票
		 */
		public void onItemLongClick(Stock stock);
	}

	public void setOnTReportTabChangeListener(
			OnTReportTabChangeListener changeListener) {
		this.tabChangeListener = changeListener;
	}

	public interface OnTReportTabChangeListener {
		public void onTabChange(String tab, List<TCReportItem> cItems,
				List<TPReportItem> pItems);
	}

}
