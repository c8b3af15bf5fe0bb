/*
 * Shows the current margin-financing contracts in a list grouped by entrust date, with the date
 * picker hidden. loadSearchData requests every contract. handleMessageData then keeps only the
 * rows whose funder number matches the "type" intent extra and passes the rest to the list, or
 * shows an error toast.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RZDXStockCurrentActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Function id handed to the base date-list screen for this query.
		funcId = 7786;
		type = getIntent().getStringExtra("type");
		mTitleResId = getIntent().getStringExtra("fromActivity");
		mGroupField = null;
		// Rows are grouped by entrust_date through the helper, not by mGroupField, which is
		// cleared.
		onGroupHelper = new GroupedAdapter.OnGroup() {

			@Override
			public String getGroupField(TablePacket tablePacket) {
				return tablePacket.getInfoByParam("entrust_date");
			}
		};
		setDataSelectInvisiable();
	}

	// 隐藏时间选择框
	private void setDataSelectInvisiable() {
		// The layout must contain a date_input view, or setVisibility fails on null.
		View view = (ViewGroup) findViewById(R.id.date_input);
		view.setVisibility(View.GONE);
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}
	/**
	 * The default "1" is replaced by the intent extra in onWellebexInitPage.
	 */
	private String type = "1";

	@Override
	protected void handleMessageData(byte[] data, int id) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(id);
		if ((tradeQuery != null) && (tradeQuery.getAnsDataObj() != null)) {
			if ((Tools.isTrimEmpty(tradeQuery.getErrorNo())) || ("0".equals(tradeQuery.getErrorNo()))) {
				int count = tradeQuery.getRowCount();
				// Same in-place delete pattern as the other lists: i and count drop together so
				// the row shifted into slot i is read next.
				for(int i=0; i<count;i++){
					tradeQuery.setIndex(i);
						if (type.equals("1")) {
							// Type "1" keeps only funder "1"; type "2" keeps every other funder,
							// including blank. Putting the literal first means a null field does
							// not throw.
							if (!"1".equals(tradeQuery.getInfoByParam("funder_no"))) {
								tradeQuery.deleteRow(i);
								i--;
								count--;
							}
						} else if (type.equals("2")) {
							if ("1".equals(tradeQuery.getInfoByParam("funder_no"))) {
								tradeQuery.deleteRow(i);
								i--;
								count--;
							}
						}
				}
				setDefaultDataSet(tradeQuery);
				if ((tradeQuery.getRowCount() == 0) && (!Tools.isTrimEmpty(mTosatMessage))) {
					Tools.showToast(mTosatMessage);
				}
			} else {
				if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
					Tools.showToast(tradeQuery.getErrorInfo());
				} else {
					Tools.showToast(mTosatMessage);
				}
			}
		}
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();

        RepurchaseHetongQuery hetongQuery = new RepurchaseHetongQuery();
		// No funder filter is sent, so the split by type happens only in handleMessageData.
		hetongQuery.setSrpKind("!");
        TradeRequestAPI.sendJYrequest(hetongQuery, mHandler, true);

		return true ;
	}
}
