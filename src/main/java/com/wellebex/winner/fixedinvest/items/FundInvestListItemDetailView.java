/*
 * Shows one record of a TradeQuery as a list. The constructor inflates a layout that holds a
 * ListView. setData points the query at the given row and then builds the list's adapter from it
 * with ItemUtils.packAdapterByTP.
 */
package com.wellebex.winner.fixedinvest.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.adapter.ViewGroupAdapter;
import com.wellebex.winner.trade.utils.ItemUtils;

public class FundInvestListItemDetailView extends LinearLayout {

	private TablePacket packet;
	private ListView listView;
	private Context mContext;

	public FundInvestListItemDetailView(Context context) {
		this(context, null);
	}

	public FundInvestListItemDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews(context);
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.fund_invest_listitem_detail, this);
		listView = (ListView) view.findViewById(R.id.fund_invest_list);
	}

	public void setData(TradeQuery tradeQuery, int index) {
		// Returns without change for a null query or a negative index, so the list keeps its
		// previous adapter.
		if (tradeQuery == null || index < 0) {
			return;
		}
		// Sets the cursor before the adapter is built, so packAdapterByTP reads the chosen row.
		tradeQuery.setIndex(index);
		this.packet = tradeQuery;
		ViewGroupAdapter adapter = ItemUtils.packAdapterByTP(mContext, tradeQuery);
		listView.setAdapter(adapter);
	}

}
