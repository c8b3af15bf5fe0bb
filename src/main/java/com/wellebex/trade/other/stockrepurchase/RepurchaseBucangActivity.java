/*
 * Lists repurchase contracts with function 7786 and gives each row a "补仓" button that opens
 * RepurchaseBuCangEntrustPage with that row's contract_id. loadData sends a RepurchaseHetongQuery
 * whose query type depends on a configuration value. When a view class is given, the rows are
 * shown through RepurchaseBucangAdapter. That adapter's three section sizes let onListItemClick
 * turn a list position back into a data index for the detail window.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseBucangAdapter;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;
import com.wellebex.winner.trade.views.item.DataSetTableView;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

/**
 * 补仓。(列表页面)
 */
public class RepurchaseBucangActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {

	@Override
	protected void onSetContentView(Context mContext, ViewGroup mMainView) {
		// The withdraw layout is inflated into getMainLayout(), and the mMainView argument is not
		// used.
		View.inflate(mContext, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 7786;
		mTosatMessage = "";
		// funcId identifies the list query, and mTitleResId is a title key used by the base
		// activity.
		mTitleResId = "1-21-4-5";
		super.mShowButton = true;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		RepurchaseHetongQuery request = new RepurchaseHetongQuery();
		// A config value of "1" selects query type "33", and any other value selects "32".
		String queryType = HsConfiguration.getInstance().getParamConfig().getConfig("trade_repurchase_repair_query_type");
		if (queryType.equals("1")){
			request.setQueryType("33");
		}else{
			request.setQueryType("32");
		}
		// Empty dates leave the contract query unbounded by date.
		request.setBeginDate("");
		request.setEndDate("");
		TradeRequestAPI.sendJYrequest(request, mHandler, true,"01");
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	public String getButtonName() {
		return "补仓";
	}

	@Override
	public View.OnClickListener getListener() {
		// One listener is created lazily and shared by all rows; each click reads the row index
		// from the button's tag.
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag must hold an Integer row index, because tradeQuery is moved to it
					// before contract_id is read.
					int index = (Integer) v.getTag();
					tradeQuery.setIndex(index);
					Intent intent = new Intent();
					intent.putExtra("contract_id", tradeQuery.getInfoByParam("contract_id"));
					intent.setClass(RepurchaseBucangActivity.this,
							RepurchaseBuCangEntrustPage.class);
					ForwardUtils.systemForward(RepurchaseBucangActivity.this,
							intent);
				}
			};
		}
		return listener;
	}

	private View.OnClickListener listener;
	private RepurchaseBucangAdapter<SixInfoButtonViewBsName> adapter;

	@Override
	protected void createAdapter(TradeQuery tradeQuery) {
		// With no view class, the base default data set is used and this adapter field stays
		// unset.
		if (getViewClass() == null) {
			super.setDefaultDataSet(tradeQuery);
		} else {
			adapter = new RepurchaseBucangAdapter<SixInfoButtonViewBsName>(this, getViewClass());
			adapter.setOperationTypeButtonName(operationTypeButtonName);

			// A check listener takes precedence over the button listener and name.
			if (getCheckLinstener() != null) {
				adapter.setDatas(tradeQuery, getCheckLinstener());
			} else {
				adapter.setDatas(tradeQuery, getListener(), getButtonName());
			}
			setListAdapter(adapter);
		}
	}

	@Override
	protected void onListItemClick(ListView lv, View v, int position, long id) {
		// Only enabled DataSetTableView rows open the detail window.
		if (v == null  ||  (!v.isEnabled()) || !(v instanceof DataSetTableView)) {
			return;
		}
		super.onListItemClick(lv, v, position, id);
		final DataSetTableView tableView = (DataSetTableView) v;
		if (mTradeListItemDetailWindow == null) {
			mTradeListItemDetailWindow = new TradeListItemDetailWindow(this);
		}
		try{
			// A failure while transforming the position is ignored, so the raw position is used
			// instead.
			if (lv.getAdapter() instanceof GroupedAdapter){	//如果Adapter是GroupAdapter 的子类，表示这个Adapter有分组形式
				GroupedAdapter groupAdapter = ((GroupedAdapter) lv.getAdapter());
				position = groupAdapter.transformPosition(position);	//position 从1开始
			}

		}catch (Exception e){
		}
		if (Tools.isTrimEmpty(getCustomeTitle())) {
			mTradeListItemDetailWindow.setTitle(R.string.trade_query_detail_title);
		} else {
			mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
		}
		//低于平仓线
		if (position < adapter.lowPingCangSize +1){
			mTradeListItemDetailWindow.setData((TradeQuery)tableView.getDataSet(),position - 1 );
		}else if (position < adapter.lowPingCangSize + adapter.lowAlertSize +2){
			//低于警戒线
			mTradeListItemDetailWindow.setData((TradeQuery)tableView.getDataSet(),position - 2 );
		}else if (position < adapter.lowPingCangSize + adapter.lowAlertSize + adapter.heightAlertSize + 3){
			//高于警戒线
			mTradeListItemDetailWindow.setData((TradeQuery)tableView.getDataSet(),position - 3 );
		}
		mTradeListItemDetailWindow.show();
	}

}
