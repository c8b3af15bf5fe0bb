/*
 * Dialog that shows one row of a TradeQuery as a detail list, with a close button, a search button
 * and a ping_cang button that are each shown only in some cases. setData selects the row and
 * builds the list adapter, setSearchIntent shows the search button and sets its target, and
 * setPingCangBtn swaps the close button for the ping_cang button. A single click listener handles
 * all three buttons by checking the view id.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.GeneralQueryDetailAdapter;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class TradeListItemDetailWindow extends Dialog {

	public static final float WIN_WIDTH = 300;
	public static final float WIN_HEIGHT = 440;
	private TextView mTitleTV;
	private ListView mContentLV;
	private Button mCloseBtn;
	private Button mSearchBtn;
	private Button pingCang;
	private Intent searchIntent;
	private TradeQuery tradeQuery;
 

	/**
	 * One listener shared by all the buttons; the search button is only wired to it once
	 * setSearchIntent has run.
	 */
	private View.OnClickListener OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View btn) {
			int btnid = btn.getId();
			if (btnid == R.id.close_btn) {
				dismiss();
			} else if (btnid == R.id.ping_cang_btn) {
				// Reads the three values from the row that setData selected; tradeQuery is only
				// assigned in setData, so setData must be called before this button is pressed.
				tradeQuery.getDetailindexs();
				String stock_code = tradeQuery.getInfoByParam("stock_code");
				String option_code = tradeQuery.getInfoByParam("option_code");
				String opthold_type = tradeQuery.getInfoByParam("opthold_type");
				// The dialog is dismissed first, and the values are then forwarded to a fixed
				// function id through the intent extras.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("code", stock_code);
				intent.putExtra("option_code", option_code);
				intent.putExtra("opthold_type", opthold_type);
				TradeForwardUtils.forward(mContext, "1-21-24-1-1", intent);
			} else if (btnid == R.id.search_btn) {
				String searchNum = searchIntent.getStringExtra("search_id");
				// When search_id is empty, nothing happens and the dialog stays open.
				if (!TextUtils.isEmpty(searchNum)) {
					TradeForwardUtils.forward(mContext, searchNum, searchIntent);
					dismiss();
				}
			}
		}
	};
	/**
	 * Declared after the listener, but it is only read inside onClick, by which time the
	 * constructor has set it.
	 */
	private Context mContext;

	public TradeListItemDetailWindow(Context context) {
		super(context, R.style.FullScreenDialog);
		mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		setCanceledOnTouchOutside(true);
		View view = View.inflate(context, R.layout.trade_list_item_detail_window, null);
		setContentView(view);
		pingCang = (Button) view.findViewById(R.id.ping_cang_btn);
		pingCang.setOnClickListener(OnClickListener);
		mTitleTV = (TextView) view.findViewById(R.id.title_tv);
		mTitleTV.setText("详情");
		mContentLV = (ListView) view.findViewById(R.id.detail_list);
		mCloseBtn = (Button) view.findViewById(R.id.close_btn);
		mSearchBtn = (Button) view.findViewById(R.id.search_btn);
		// Only the close button is wired here; the ping_cang button is wired above, and the search
		// button in setSearchIntent.
		mCloseBtn.setOnClickListener(OnClickListener);
	}

	/**
	 * 设置搜索页面的 搜索id 和搜索Intent .
	 * 
	 * @param intent
	 */
	public void setSearchIntent(Intent intent) {
		// The intent must not be null. When search_fuction_name is empty, the button keeps its
		// layout text, but it is shown either way.
		searchIntent = intent;
		if (!TextUtils.isEmpty(searchIntent.getStringExtra("search_fuction_name"))) {
			mSearchBtn.setText(searchIntent.getStringExtra("search_fuction_name"));
		}
		mSearchBtn.setVisibility(View.VISIBLE);
		mSearchBtn.setOnClickListener(OnClickListener);
	}

	/**
	 * 设置详情所需要的展示的数据
	 * 
	 * @param tradeQuery
	 * @param index
	 */
	public void setData(TradeQuery tradeQuery, int index) {
		// index must lie in [0, rowCount); for example, with 3 rows only 0 to 2 are accepted.
		// Otherwise the list and tradeQuery keep their previous values. setIndex moves the query
		// to that row, so the adapter is built from it.
		if (tradeQuery != null && tradeQuery.getRowCount() > index && index >= 0) {
			tradeQuery.setIndex(index);
			this.tradeQuery = tradeQuery;
			GeneralQueryDetailAdapter adapter = ItemUtils.packQueryAdapterByTQ(mContext, tradeQuery);
			mContentLV.setAdapter(adapter);
		}
	}

	public void setTitle(String title) {
		mTitleTV.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		mTitleTV.setText(titleId);
	}

	/**
	 * Showing the ping_cang button hides the close button, and hiding it again does not bring the
	 * close button back.
	 */
	public void setPingCangBtn(boolean isShow) {
		if (isShow) {
			pingCang.setVisibility(View.VISIBLE);
			mCloseBtn.setVisibility(View.GONE);
		} else {
			pingCang.setVisibility(View.GONE);
		}
	}
}
