/*
 * Shows a pull-to-refresh list of bank transfer records fetched through DealDelegate. Creating the
 * view triggers a refresh at once, and pulling down or tapping the no-data view refreshes again.
 * Each successful reply is parsed with fastjson, reversed, copied into a fresh list and bound to a
 * newly built adapter, which draws one row per record through a ViewHolder. An empty result hides
 * the list and shows a tip; a server error code or a transport failure ends the refresh spinner
 * and shows an error.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.base.BaseListAdapter;
import com.bridelia.stockscontest.base.LoadingItemView;
import com.bridelia.stockscontest.base.NoDataTipView;
import com.bridelia.stockscontest.data.deal.BankTransferQryVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.stockscontest.util.DiscussUtils;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AccountsFragment extends BaseFragment implements PullDownToRefreshUtil.IOnPullDownToRefresh{
	
	@ViewInject(R.id.lv_deal_accountes)
	private PullToRefreshListView ptrView;
	@ViewInject(R.id.ndt_deal_accounts_nodata)
	private NoDataTipView noDataView;

	/**
	 * Holder of the row most recently bound by the adapter; getView overwrites it on each call, so
	 * it only has meaning within that call.
	 */
	private ViewHolder myViewHolder;
	private AccountsAdapter adapter;
	List<Map<String, String>> arrayList = new ArrayList<Map<String,String>>();
	
	List<BankTransferQryVO.Data> transferList = new ArrayList<BankTransferQryVO.Data>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getInjectedView(inflater, R.layout.fragment_deal_accounts);
		ViewUtils.inject(this, view);
		// The first load is requested here, before initComponent attaches the refresh listeners.
		initAccountData();
		initComponent();
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initAccountData() {
		onPullDownToRefresh();
	}

	private void initComponent() {
		// Pull-down gestures go through PullDownToRefreshUtil, which is given this fragment as its
		// IOnPullDownToRefresh callback.
		ptrView.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));
		ptrView.setOnLastItemVisibleListener(onLastItemVisibleListener);
		// Tapping the no-data or fault tip retries with the same full refresh.
		noDataView.setOnRefreshListener(clickListener);
	}

	private void loadNextPage() {
		DealDelegate delegate = new DealDelegate();
		String[] endDate = DealUtils.getDateTime(20);
	}
	
	@Override
	public void onPullDownToRefresh() {
		refresh(true);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			refresh(true);
		}
	};
	
	private PullToRefreshBase.OnLastItemVisibleListener onLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			loadNextPage();
		}
	};
	
	/**
	 * Requests the transfer records from DealDelegate with the argument "0"; each reply rebuilds
	 * the whole list instead of appending to it.
	 */
	public void refresh(boolean showLoading) {
		DealDelegate delegate = new DealDelegate();
		String[] endDate = DealUtils.getDateTime(20);
		delegate.getTransferFound("0", new IHttpResponseHandler() {
			
			@Override
			public void resultHandler(Object rawResult, Map<String, String> headerMap) {
				// The raw result is parsed as a BankTransferQryVO; message.code "0" means success,
				// and any other code shows the server's message text.
				BankTransferQryVO bankTransferQryVO = JSON.parseObject(rawResult.toString(), BankTransferQryVO.class);
				if ("0".equals(bankTransferQryVO.message.code)) {
					if (bankTransferQryVO.results.size() > 0) {
						List<BankTransferQryVO.Data> list = bankTransferQryVO.results;
						// Reverses the server's order in place before display, so a reply of [A,
						// B, C] is shown as C, B, A.
						Collections.reverse(list);
						setListData(list);
					} else {
						// Empty result: the tip takes the list's place, and the list stays hidden
						// until setListData makes it visible again.
						noDataView.showTip(NoDataTipView.ShowMode.TIP, "暂无数据");
						ptrView.setVisibility(View.GONE);
					}
				} else {
					// Stops the pull spinner here, because setListData, which normally does it, is
					// not reached on this path.
					ptrView.onRefreshComplete();
					DealUtils.showWebFault(getBaseActivity(), bankTransferQryVO.message.message);
				}
			}
			
			@Override
			public void faultHandler(Object rawResult, Map<String, String> headerMap) {
				// Transport failure ends the spinner and shows the fault tip, whose tap retries
				// through clickListener.
				ptrView.onRefreshComplete();
				noDataView.showTip(NoDataTipView.ShowMode.FAULT);
			}
		});
	}
	
	/**
	 * 填充列表
	 * @param combInfo
	 */
	private void setListData(List<BankTransferQryVO.Data> combInfo) {
		// mList is always null at this point, so the block always runs and the adapter gets its
		// own copy of combInfo.
		List<BankTransferQryVO.Data> mList = null;
		if (null == mList) {
			mList = new ArrayList<BankTransferQryVO.Data>();
			mList.addAll(combInfo);
		}
		ptrView.onRefreshComplete();
		ListView listview = ptrView.getRefreshableView();
		// A new adapter is built on each load and replaces the previous one; its total count is
		// set to the number of rows loaded.
		adapter = new AccountsAdapter(getBaseContext(), listview);
		noDataView.showTip(NoDataTipView.ShowMode.HIDE);
		ptrView.setVisibility(View.VISIBLE);
		adapter.setTotalCount(mList.size());
		adapter.setList(mList);
		ptrView.setAdapter(adapter);
	}
	
	class AccountsAdapter extends BaseListAdapter {

		public AccountsAdapter(Context value, ListView view) {
			super(value, view);
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// BaseListAdapter may supply a loading placeholder for this position; if it does, that
			// view is returned as is.
			View returnView = getLoadingView(position);
			if (returnView != null) {
				return returnView;
			}
			Object item = getTypedItem(position);
			if (item == null) {
				return null;
			}
			// A recycled LoadingItemView has no ViewHolder tag, so it is treated like a missing
			// view and a fresh row is inflated.
			if (convertView == null || convertView instanceof LoadingItemView) {
				myViewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_deal_accounts, null);
				ViewUtils.inject(myViewHolder, convertView);
				convertView.setTag(myViewHolder);
				myViewHolder.convertView = convertView;
			} else {
				myViewHolder = (ViewHolder) convertView.getTag();
			}
			// Rows are read from the adapter's backing list, which setListData filled with
			// BankTransferQryVO.Data items.
			List<BankTransferQryVO.Data> combInfo = (List<BankTransferQryVO.Data>) getList();
			
			// The time column shows the current time formatted as yy/MM/dd, not a field of the
			// record.
			myViewHolder.timeTV.setText(DiscussUtils.showTime(System.currentTimeMillis(), "yy/MM/dd"));
			myViewHolder.typeTV.setText(combInfo.get(position).transName);
			
			myViewHolder.moneyTV.setText(combInfo.get(position).occurBalance);
			
			// Status codes "0", "1", "2" and "P" map to labels. Any other value clears the status
			// text.
			if ("0".equals(combInfo.get(position).entrustStatus)) {
				myViewHolder.statusTV.setText("未报");
			} else if ("1".equals(combInfo.get(position).entrustStatus)) {
				myViewHolder.statusTV.setText("已报");
			} else if ("2".equals(combInfo.get(position).entrustStatus)) {
				myViewHolder.statusTV.setText("成功");
			} else if ("P".equals(combInfo.get(position).entrustStatus)) {
				myViewHolder.statusTV.setText("正报");
			} else {
				myViewHolder.statusTV.setText("");
			}

			returnView = myViewHolder.convertView;
			return returnView;
		}
	}

	/**
	 * ViewUtils.inject fills the TextViews from item_deal_accounts; convertView keeps the row so
	 * getView can return it.
	 */
	class ViewHolder {
		public View convertView;
		@ViewInject(R.id.tv_deal_accounts_time)
		private TextView timeTV;
		@ViewInject(R.id.tv_deal_accounts_tpye)
		private TextView typeTV;
		@ViewInject(R.id.tv_deal_accounts_money)
		private TextView moneyTV;
		@ViewInject(R.id.tv_deal_accounts_status)
		private TextView statusTV;
	}
	
}
