/*
 * Repurchase page with three list modes selected by queryIndex: 1 (rili button), 2 (mingxi) and 3
 * (yiliaojie). On init it binds the views, sends a RepurchaseDebtQuery whose reply (function
 * 28540) fills four summary figures, and loads the list. The list request comes from
 * onCreatePacket, which checks the date range and calls loadHistroy to build the packet for the
 * current mode. onCreateAdapter and fillList also branch on queryIndex. Each button click
 * therefore sets queryIndex and date-row visibility before calling loadData.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseCalendarQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDebtQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.TradeGroupCalendarAdapter;
import com.wellebex.trade.other.stockrepurchase.item.TradeGroupNameListAdapter;
import com.wellebex.winner.trade.adapter.TradeListAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

/**
 * 我的购回
 */
public class MyRepurchaseActivity extends WinnerTradeHistroyPage implements View.OnClickListener {

	private TextView zongbenjinTextView;
	private TextView zonglixiTextView;
	private TextView yijielixiTextView;
	private TextView weijielixiTextView;
	private Button riliButton, mingxiButton, yiliaojieButton;

	/**
	 * Takes the values 1, 2 or 3. It starts at 1, so the first load uses the rili mode.
	 */
	private int queryIndex = 1;
	/**
	 * Cleared only after the first mingxi click's loadData call returns. Until then, mode 2
	 * requests send empty back dates.
	 */
	private boolean isFirst = true;

	@Override
	protected int getContentView() {
		return R.layout.my_purchase_activity;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		// init must bind the buttons first, because loadHistroy changes their backgrounds.
		init();
		initData();
		loadData();
	}

	private void init() {
		zongbenjinTextView = (TextView) findViewById(R.id.zongbenjin_tv);
		zonglixiTextView = (TextView) findViewById(R.id.zonglixi_tv);
		yijielixiTextView = (TextView) findViewById(R.id.yijielixi_tv);
		weijielixiTextView = (TextView) findViewById(R.id.weijielixi_tv);

		riliButton = (Button) findViewById(R.id.rili_btn);
		mingxiButton = (Button) findViewById(R.id.mingxi_btn);
		yiliaojieButton = (Button) findViewById(R.id.yiliaojie_btn);

		riliButton.setOnClickListener(this);
		mingxiButton.setOnClickListener(this);
		yiliaojieButton.setOnClickListener(this);
	}

	@Override
	protected TablePacket loadHistroy(String beginDate, String endDate) {
		TradePacket packet = null;
		// Each branch highlights its own button, resets the other two, and shows cal_tips only in
		// mode 1.
		if (1 == queryIndex) {
			riliButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			mingxiButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			yiliaojieButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			showProgressDialog();
			findViewById(R.id.cal_tips).setVisibility(View.VISIBLE);

			// 日历
			packet = new RepurchaseCalendarQuery();
		} else if (2 == queryIndex) {
			mingxiButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			riliButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			yiliaojieButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			findViewById(R.id.cal_tips).setVisibility(View.GONE);

			// 明细
			showProgressDialog();
			// Modes 2 and 3 both send RepurchaseHetongQuery with empty begin and end dates. They
			// differ in query type ("33" or "2") and in whether the back dates come from the
			// arguments.
			RepurchaseHetongQuery query = new RepurchaseHetongQuery();
			query.setQueryType("33");
			query.setBeginDate("");
			query.setEndDate("");
			if (isFirst) {
				query.setBackBeginDate("");
				query.setBackEndDate("");
			} else {
				query.setBackBeginDate(beginDate);
				query.setBackEndDate(endDate);
			}

			packet = query;
		} else if (3 == queryIndex) {
			yiliaojieButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			mingxiButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			riliButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			findViewById(R.id.cal_tips).setVisibility(View.GONE);

			// 已了结
			showProgressDialog();
			RepurchaseHetongQuery query = new RepurchaseHetongQuery();
			query.setQueryType("2");
			query.setBeginDate("");
			query.setEndDate("");
			query.setBackBeginDate(beginDate);
			query.setBackEndDate(endDate);

			packet = query;
		}

		return packet;
	}

	@Override
	protected TablePacket onCreatePacket() {
		TablePacket packet = null;
		if (mStartEdit != null && mEndEdit != null) {
			String startTime = mStartEdit.getText().toString();
			String endTime = mEndEdit.getText().toString();

			// Dates are compared as integers, so both must be all digits. Start 150 and end 120
			// gives 120 < 150: a toast, and a null packet. If either field is empty, the check is
			// skipped.
			if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
					&& Integer.parseInt(endTime) < Integer.parseInt(startTime)) {
				Tools.showToast("截止时间不能早于起始时间！");
				dismissProgressDialog();
			} else {
				// Clears the list before the new query. In mode 1 a null packet only resets the
				// index list and the adapter.
				fillList(null);
				packet = loadHistroy(startTime, endTime);
			}
		} else {
			// Without date edits, no packet is built and the progress dialog is closed.
			dismissProgressDialog();
		}

		return packet;
	}

	@Override
	protected void handleOtherEvent(INetworkEvent aEvent) {
		int functionId = aEvent.getFunctionId();
		byte[] data = aEvent.getMessageBody();

		if (data != null) {
			// Only the 28540 reply is read here; a null body is skipped.
			if (28540 == functionId) {
				// 回购信息(当日数据)
				RepurchaseDebtQuery query = new RepurchaseDebtQuery(data);
				zongbenjinTextView.setText(query.getTotalDebit());
				zonglixiTextView.setText(query.getInterestDebit());
				yijielixiTextView.setText(query.getSettleUnreInterest());

				// Computed as interest debit minus the settled amount. For "12.5" and "2.5" the
				// view shows "10.0". Non-numeric text throws NumberFormatException.
				float distributeUnreInterest = Float.parseFloat(query.getInterestDebit())
						- Float.parseFloat(query.getSettleUnreInterest());
				weijielixiTextView.setText(distributeUnreInterest + "");
			}
		}
	}

	public void initData() {
		showProgressDialog();
		// 回购信息(当日数据)
		RepurchaseDebtQuery query = new RepurchaseDebtQuery();
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}

	@Override
	protected String getGroup() {
		return "date_back";
	}

	@Override
	protected TradeListAdapter onCreateAdapter() {
		// Only mode 1 uses the calendar adapter; modes 2 and 3 share the name list adapter.
		TradeListAdapter adapter = null;
		if (1 == queryIndex) {
			// 日历
			adapter = new TradeGroupCalendarAdapter(this, getGroup());
		} else {
			// 明细
			adapter = new TradeGroupNameListAdapter(this, getGroup());
		}
		return adapter;
	}

	@Override
	protected void fillList(TradeQuery aPacket) {
		// Set to null on every call, so the null check below always builds a fresh adapter in mode
		// 1.
		mAdapter = null;
		if (1 == queryIndex) {
			if (mIndexList == null) {
				mIndexList = new ArrayList<>(6);
			} else {
				mIndexList.clear();
			}
			// A null packet skips filling. A zero row count shows a dialog and detaches the
			// adapter.
			if (aPacket != null && aPacket.getRowCount() >= 0) {
				if (aPacket.getListIndexs() != null) {
					// 初始化列表标头
					mTitleTextViews[0].setText("变动原因");
					mTitleTextViews[1].setText("预估出账金额");
					mTitleTextViews[2].setVisibility(View.GONE);

				}

				if (mAdapter == null) {
					mAdapter = onCreateAdapter();
					mListView.setAdapter(mAdapter);
				}
				if (aPacket.getRowCount() == 0) {
					TradeDialogUtils.showSimpleDialog(this, "无记录");
					mAdapter = null;
					mListView.setAdapter(null);
				} else {
					mAdapter.setList(aPacket, mIndexList);
					mAdapter.notifyDataSetChanged();
				}
			}
		} else {
			super.fillList(aPacket);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// rili hides the date row. mingxi clears both dates. yiliaojie presets them with
		// TradeTools.setHistroyDate.
		if (id == R.id.rili_btn) {
			queryIndex = 1;
			// 隐藏开始结束日期
			showProgressDialog();
			findViewById(R.id.date_row).setVisibility(View.GONE);

			loadData();

		} else if (id == R.id.mingxi_btn) {
			queryIndex = 2;
			// 显示开始结束日期
			findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			mStartEdit.setText("");
			mEndEdit.setText("");
			loadData();
			isFirst = false;
		} else if (id == R.id.yiliaojie_btn) {
			queryIndex = 3;
			// 显示开始结束日期
			findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			// 设置查询时间
			TradeTools.setHistroyDate(mStartEdit, mEndEdit);
			loadData();
		}

	}
}
