/*
 * Shows margin interest records from function 28574 in a three-column list: stock code, amount,
 * and a computed interest. loadData builds the request from the date search view's current dates.
 * A date search builds a request from the chosen dates. Dates have "-" removed and are sent as
 * both begin_date and start_date. Each reply is checked for errors and empty rows, then handed to
 * InterestAdapter on the UI thread.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.MarqueeTextView;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.biz.query.TradeDateSearchView;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 *	融资融券利息流水	
 */
public class InterestFareActivity extends AbstractTradeListActivity {
	
	/**
	 * When true, the next date search only clears the flag and sends nothing; when false, each
	 * search refreshes the adapter and sends a request.
	 */
	private boolean isFirst;
	private InterestAdapter adapter;
	private TradeDateSearchView dateSearchView;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup view) {
		View.inflate(context, R.layout.trade_interest_fare_activity, mLayout.getContent());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 28574;
		mTitleResId = "1-21-9-1-23";
		// Sets up the column labels, the adapter and the date search view at init; setParams needs
		// dateSearchView to be set.
		loadViews();
	}
	
	private void loadViews() {
		MarqueeTextView tvLabel0 = (MarqueeTextView) findViewById(R.id.tablethlabel1);
		MarqueeTextView tvLabel1 = (MarqueeTextView) findViewById(R.id.tablethlabel2);
		MarqueeTextView tvLabel2 = (MarqueeTextView) findViewById(R.id.tablethlabel3);
		tvLabel0.setText("证券代码");
		tvLabel0.setTextColor(getResources().getColor(R.color._676768));
		tvLabel1.setText("证券数量");
		tvLabel1.setTextColor(getResources().getColor(R.color._676768));
		tvLabel2.setText("利息结息扣税");
		tvLabel2.setTextColor(getResources().getColor(R.color._676768));
		adapter = new InterestAdapter(this);
		mList.setAdapter(adapter);
		
		dateSearchView = (TradeDateSearchView) findViewById(R.id.date_search);
		dateSearchView.setOnDateSearchListener(listener);
	}
	
	private TradeDateSearchView.OnDateSearchListener listener = new TradeDateSearchView.OnDateSearchListener() {
		@Override
		public final void onDateSearch(String beginDate, String endDate) {
			
			final TradePacket packet = new TradePacket(112, 28574);
			// Removing "-" turns a value like "YYYY-MM-DD" into "YYYYMMDD"; both begin keys get
			// the same value.
			packet.setInfoByParam("begin_date", beginDate.replace("-", ""));
			packet.setInfoByParam("start_date", beginDate.replace("-", ""));
			packet.setInfoByParam("end_date", endDate.replace("-", ""));
			
			if (isFirst) {
				isFirst = false;
			}else {
				if(adapter != null) {
					// Redraws the current rows right away; new rows arrive later through
					// handleMessageData.
					adapter.notifyDataSetChanged();
				}
				TradeRequestAPI.sendJYrequest(packet, mHandler);
			}
		}
	};
	
	@Override
	protected boolean loadData() {
		TradePacket packet = new TradePacket(112, 28574);
		setParams(packet);
		TradeRequestAPI.sendJYrequest(packet, mHandler);
		return true;
	}
	
	private void setParams(TradePacket packet) {
		String beginDate = dateSearchView.getBeginDate().replace("-", "");
		packet.setInfoByParam("start_date", beginDate);
		packet.setInfoByParam("begin_date", beginDate);
		String endDate = dateSearchView.getEndDate().replace("-", "");
		packet.setInfoByParam("end_date", endDate);
	}
	
	@Override
	protected void handleMessageData(byte[] data, int function) {
		// Final so the Runnable below can capture it.
		final TradePacket packet = new TradePacket(data);
		if (packet.getAnsDataObj() != null) {
			// A non-blank error number other than "0" shows the error text, or mTosatMessage if
			// that text is empty; the rows are still passed to the adapter afterwards.
			if (!TradeTools.isTrimEmpty(packet.getErrorNum()) && !"0".equals(packet.getErrorNum())) {
				if (!TextUtils.isEmpty(packet.getErrorInfo())){
					Tools.showToast(packet.getErrorInfo());
				}else {
					Tools.showToast(mTosatMessage);
				}
			}
			// An empty result shows mTosatMessage only if that message is not blank, so an error
			// reply can show two toasts.
			if (packet.getRowCount() == 0 && !TradeTools.isTrimEmpty(mTosatMessage)) {
				Tools.showToast(mTosatMessage);
			}
			// runOnUiThread runs at once on the UI thread and posts otherwise, so the adapter's
			// data change always happens on the UI thread.
			this.runOnUiThread(new Runnable() {
				
				@Override
				public final void run() {
					if (adapter != null) {
						adapter.updateView(packet);
					}
				}
			});
		}
		
	}
	
	private class InterestAdapter extends BaseAdapter {
		
		private Context mContext;
		private TradePacket marginDebitChangesQuery;
		
		public InterestAdapter(Context context){
			mContext = context;
		}
		
		@Override
		public int getCount() {
			
			// Zero before the first reply, so the list starts empty.
			return marginDebitChangesQuery == null ? 0 : marginDebitChangesQuery.getRowCount();
		}

		@Override
		public Object getItem(int position) {
			
			// Returns the same packet each time with its cursor moved, so a caller that keeps it
			// sees the cursor move on later calls.
			marginDebitChangesQuery.setIndex(position);
			return marginDebitChangesQuery;
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call; convertView is not reused.
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.interest_fare_item, null);
			MarqueeTextView stockCodeTV = (MarqueeTextView) itemView.findViewById(R.id.tv0);
			MarqueeTextView occurAmountTV = (MarqueeTextView) itemView.findViewById(R.id.tv1);
			MarqueeTextView occurInterestTV = (MarqueeTextView) itemView.findViewById(R.id.tv2);
			
			marginDebitChangesQuery.setIndex(position);
			String stockCode = marginDebitChangesQuery.getInfoByParam("stock_code");
			stockCodeTV.setText(stockCode);
			
			String occurAmount = marginDebitChangesQuery.getInfoByParam("occur_amount");
			occurAmountTV.setText(occurAmount);
			
			String occurInterest = marginDebitChangesQuery.getInfoByParam("occur_interest");
			String postInterest = marginDebitChangesQuery.getInfoByParam("post_interest");
			// Missing or unparsable values count as 0. Example: occur_interest "12.50" and
			// post_interest "2.50" give 10.0, which formatBalance then formats.
			double result = StringUtils.toDouble(occurInterest, 0) - StringUtils.toDouble(postInterest, 0);
			occurInterestTV.setText(FormatUtils.formatBalance(result));
			return itemView;
		}
		
		/**
		 * Replaces the shown packet and asks the list to redraw from it.
		 */
		public void updateView(TradePacket marginDebitChangesQuery) {
			this.marginDebitChangesQuery = marginDebitChangesQuery;
			notifyDataSetChanged();
		}
	}
}
