/*
 * Shows a list of query menu items and opens the page behind an item when it is tapped.
 * setBusiness loads the items, and the next onResume puts them in a new adapter, so items are only
 * shown once setBusiness has been called with a non-null business. A tap sends the item's activity
 * id to TDTools. It then builds an Intent with the title, any non-empty url and a few flags chosen
 * by activity id, and forwards it with TradeForwardUtils.
 */
package com.wellebex.winner.kcb.page;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.TradeQueryAdapter;
import com.wellebex.winner.trade.biz.query.TradeQueryListBusiness;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * 类盘后交易查询页面
 * 
 */
public class KcbQueryPage extends TabPage {
	/** 提供查询菜单项的业务类 */
	private TradeQueryListBusiness mQueryListBiz;
	private ListView listView;
	/**
	 * True when items has been reloaded but not yet put on the list; onResume clears it, so the
	 * adapter is rebuilt once per setBusiness call and not on every resume.
	 */
	private boolean isUpdate;
	private List<TypeName> items;

	public KcbQueryPage(Context context) {
		super(context);
	}

	public KcbQueryPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onCreate() {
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

	public void setBusiness(TradeQueryListBusiness queryListBiz) {
		this.mQueryListBiz = queryListBiz;
		// A null business stores null, but items and isUpdate are left as they were.
		if (mQueryListBiz != null) {
			isUpdate = true;
			items = this.mQueryListBiz.getGroupItems();
		}
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the same items list that was given to the adapter, so the list and
			// adapter must stay in step.
			TypeName item = items.get(position);
			String activityId = item.getType();
			
			Intent intent = new Intent();
			
			TDTools.onClickEventByActivityId(getContext(), activityId);
			
			// The checks below are separate ifs, so "1-21-9-5-4" only gets query_flag, while
			// "1-21-4-17" and "1-21-4-18" set PurchaseRedeemFlag to true and false, and
			// "1-21-4-17-1" sets only RengouFlag.
			if ("1-21-9-5-4".equals(activityId)){
				intent.putExtra("query_flag", "query_type");
			}
			if(activityId.equals("1-21-4-17")){
				intent.putExtra("PurchaseRedeemFlag", true);
			}else if(activityId.equals("1-21-4-18")){
				intent.putExtra("PurchaseRedeemFlag", false);
			}else if(activityId.equals("1-21-4-17-1")){ //认购与申购入口的区分
				intent.putExtra("RengouFlag", true);
			}
			
			// The url extra is added only when the item has a non-null, non-empty url.
			if (item.getUrl()!=null&&!item.getUrl().equals("")){
				intent.putExtra("url", item.getUrl());
			}
			intent.putExtra("title_name", item.getName());
			TradeForwardUtils.forward(getContext(), activityId, intent);
		}
	};
}
