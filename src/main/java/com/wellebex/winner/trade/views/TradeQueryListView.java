/*
 * List screen with four column headers above a ListView of query rows. initViews must be called
 * first, since the constructors inflate nothing; setDataSet then builds headers from the query's
 * list indexes, joining them in "a/b" pairs, and installs a new adapter. A click on an item
 * selects that row in the query and reports it to the two optional listeners.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.views.item.EightInfoViewIncome;
import com.wellebex.winner.trade.views.item.SixInfoViewIncome;

/**
 * 查询栏目列表的view
 * 
 */
public class TradeQueryListView extends LinearLayout {

	private ListView mTradeListView;
	private TextView[] mTitles;
	private OnItemClick itemClick;
	private OnChiCangItemClickListener mOnChiCangItemClickListener;

	public TradeQueryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeQueryListView(Context context) {
		super(context);
	}

	/**
	 * Must run once before setDataSet; otherwise setListTitles returns early on null mTitles and
	 * the list stays without an adapter.
	 */
	public void initViews() {
		View.inflate(getContext(), R.layout.trade_query_list_view, this);
		mTitles = new TextView[4];
		mTitles[0] = (TextView) findViewById(R.id.first_column_view);
		mTitles[1] = (TextView) findViewById(R.id.second_column_view);
		mTitles[2] = (TextView) findViewById(R.id.third_column_view);
		mTitles[3] = (TextView) findViewById(R.id.forth_column_view);
		mTitles[0].setText("");
		mTitles[1].setText("");
		mTitles[2].setText("");
		mTitles[3].setText("");
		mTradeListView = (ListView) findViewById(R.id.chicang_lie_biao);
		mTradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast requires every row view to be a SixInfoViewIncome, even though
				// setDataSet builds its rows with EightInfoViewIncome.
				SixInfoViewIncome et = (SixInfoViewIncome) view;
				TradeQuery tradeQuery = (TradeQuery) et.getTablePacket();
				if (tradeQuery != null
						&& tradeQuery.getRowCount() > position) {
					// setIndex moves the query to the clicked row, so the getInfoByParam calls
					// that follow read that row; the value of "stock_account" is what the listener
					// receives as exchangeType.
					tradeQuery.setIndex(position);
					String stock_code = tradeQuery.getInfoByParam("stock_code");
					String exchange_type = tradeQuery
							.getInfoByParam("stock_account");
					String enable_amount = tradeQuery
							.getInfoByParam("enable_amount");
					if (itemClick != null){
						itemClick.onItemClick(position);
					}
					if (mOnChiCangItemClickListener != null) {
						// seat comes from the adapter's item and not from the query, and it stays
						// null when the adapter returns no item.
						TablePacket item = (TablePacket) mTradeListView.getAdapter().getItem(position);
			            String seat = null;
			            if(item != null){
			            	seat = item.getInfoByParam("seat");
			            }
						mOnChiCangItemClickListener.onClick(stock_code,
								exchange_type, enable_amount, seat);
					}
				}
			}
		});
	}

	private void setListTitles(TradeQuery tradeQuery) {
		if (tradeQuery == null || mTitles == null)
			return;
		// Nine empty slots, but the headers use only the first eight. For example, three titles A,
		// B and C give "A/B", "C/" and "/", which the trimming below turns into "A/B", "C", "" and
		// "".
		String[] titleStr = new String[] { "", "", "", "", "", "", "", "", "" };
		int[] listIndexs = tradeQuery.getListIndexs();
		if (listIndexs == null) {
			// With no list indexes, the headers keep their previous text.
			showToast("标题信息返回异常");
			return;
		}
		for (int i = 0; i < listIndexs.length && i < titleStr.length; i++) {
			titleStr[i] = tradeQuery.getShortTitle(listIndexs[i]);
		}
		// 设置每个栏目名称
		mTitles[0].setText(titleStr[0] + "/" + titleStr[1]);
		mTitles[1].setText(titleStr[2] + "/" + titleStr[3]);
		mTitles[2].setText(titleStr[4] + "/" + titleStr[5]);
		mTitles[3].setText(titleStr[6] + "/" + titleStr[7]);
		// 如果没有第二栏目名称，则隐藏斜杠和后面的内容
		for (TextView tv : mTitles) {
			String text = tv.getText().toString();
			// A slash in the last position means the second name is empty, so the text is cut at
			// the slash; for "/" this leaves an empty string.
			if (text.length() - 1 == text.indexOf("/")) {
				tv.setText(text.substring(0, text.indexOf("/")));
			}
		}

	}

	public void setDataSet(TradeQuery tradeQuery) {
		setListTitles(tradeQuery);
		if (mTradeListView != null) {
			// A new adapter is built on every call, and setDatas receives the query even when it
			// is null.
			DataSetTableAdapter<EightInfoViewIncome> adapter = new DataSetTableAdapter<EightInfoViewIncome>(
					getContext(), EightInfoViewIncome.class);
			adapter.setDatas(tradeQuery);
			mTradeListView.setAdapter(adapter);
		}
	}

	private void showToast(String str) {
		Tools.showToast(str);
	}

	public void setOnChiCangItemClickListener(
			OnChiCangItemClickListener listener) {
		mOnChiCangItemClickListener = listener;
	}

	/**
	 * Receives the stock code, the stock_account value, the enabled amount and the seat of the
	 * clicked row.
	 */
	public interface OnChiCangItemClickListener {
		public void onClick(String stockCode, String exchangeType,
				String enableAmount, String seat);
	}

	public interface OnItemClick {
		void onItemClick(int position);
	}

	public void setItemClick(OnItemClick listener) {
		itemClick = listener;
	}
}
