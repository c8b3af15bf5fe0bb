/*
 * Tab page that lists query entries from a TradeQueryListBusiness and opens the one tapped.
 * setBusiness caches the entries and marks them pending, and the next onResume builds the adapter
 * from them once. A tap forwards to the entry's activity id, with intent extras chosen by that id.
 */
package com.wellebex.winner.trade.biz.query;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * 查询列表页面
 */
public class TradeQueryListPage extends TabPage {

	private ListView listView;
	private TradeQueryListBusiness mQueryListBiz;
	private List<TypeName> items;
	/**
	 * Set by setBusiness and cleared in onResume, so the adapter is rebuilt only after new entries
	 * arrive.
	 */
	private boolean isUpdate;

	public TradeQueryListPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeQueryListPage(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		// Must run before onResume, which uses the list view found here.
		inflate(getContext(), R.layout.trade_query_listview, this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(listener);
	}

	@Override
	protected void onResume() {
		if (isUpdate) {
			TradeQueryAdapter adapter = new TradeQueryAdapter(getContext());
			adapter.setItems(items);
			listView.setAdapter(adapter);
			isUpdate = false;
		}
	}

	/**
	 * A null business leaves the previous entries and the pending flag unchanged.
	 */
	public void setBusiness(TradeQueryListBusiness queryListBiz) {
		this.mQueryListBiz = queryListBiz;
		if (mQueryListBiz != null) {
			isUpdate = true;
			items = mQueryListBiz.getGroupItems();
		}
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Relies on the items from setBusiness; position indexes the same list that the
			// adapter was given.
			TypeName item = items.get(position);
			String activeid = item.getType();
			Intent intent = new Intent();
			TDTools.onClickEventByActivityId(getContext(), activeid);

			if ("1-21-9-5-4".equals(activeid)) {
				intent.putExtra("query_flag", "query_type");
			}
			// Ids 1-21-4-17 and 1-21-4-18 set PurchaseRedeemFlag to true and false; 1-21-4-17-1
			// sets RengouFlag instead.
			if (activeid.equals("1-21-4-17")) {
				intent.putExtra("PurchaseRedeemFlag", true);
			} else if (activeid.equals("1-21-4-18")) {
				intent.putExtra("PurchaseRedeemFlag", false);
			} else if (activeid.equals("1-21-4-17-1")) {
				intent.putExtra("RengouFlag", true);
			}
			// 传递跳转地址
			if (item.getUrl() != null && !item.getUrl().equals("")) {
				intent.putExtra("url", item.getUrl());
			}
			// When Tools.isHXZQ() is true, ids 1-21-4-3 and 1-21-4-4 both open 1-21-4 through
			// ForwardUtils with tradeType 1. The first also gets is_buy true and index 0, the
			// second is_buy false and index 1. Other ids forward as in the default path.
			if(Tools.isHXZQ()) {
				if(("1-21-4-3").equals(activeid)||("1-21-4-4").equals(activeid)) {
					intent.putExtra("tradeType", 1);
					if(("1-21-4-3").equals(activeid)) {
						intent.putExtra("is_buy", true);
						intent.putExtra("index", 0);
					}else if(("1-21-4-4").equals(activeid)) {
						intent.putExtra("is_buy", false);
						intent.putExtra("index", 1);
					}
					ForwardUtils.forward(getContext(),"1-21-4", intent);
				} else {
					intent.putExtra("title_name", item.getName());
					TradeForwardUtils.forward(getContext(), activeid, intent);
				}
				return;
			}
			intent.putExtra("title_name", item.getName());
			TradeForwardUtils.forward(getContext(), activeid, intent);

		}
	};
}
