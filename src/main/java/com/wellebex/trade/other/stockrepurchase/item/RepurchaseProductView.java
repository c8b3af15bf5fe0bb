/*
 * Lists two groups of repurchase products in separate ListViews and opens an entrust page when a
 * row is tapped. loadData sends two rate-term queries, one of kind "0" and one of kind "34", and
 * keeps the id that each send returns. Both replies share function id 7785, so netHandler tells
 * them apart by comparing the event id with the saved ids and gives each list its own adapter
 * type. A tap passes the row position as the "index" extra. Because init calls loadData, building
 * the view starts the requests.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.RepurchaseNormalEntrustPage;
import com.wellebex.trade.other.stockrepurchase.RepurchasePersonEntrustPage;
import com.wellebex.winner.business.utils.WidgetTools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RepurchaseProductView extends LinearLayout {

	private Context context;
	private ListView normalHListView; // 普通产品
	private ListView personHListView; // 个人产品

	/**
	 * These hold the ids that sendJYrequest returned; they are 0 until loadData runs.
	 */
	private int normalSendId;
	private int personSendId;


	public RepurchaseProductView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RepurchaseProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		this.inflate(context, R.layout.repurchase_product_view, this);
		normalHListView = (ListView) findViewById(R.id.normal_list);
		personHListView = (ListView) findViewById(R.id.person_list);
		loadData();

		normalHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("index", position);
				// The first list opens RepurchaseNormalEntrustPage and the second opens
				// RepurchasePersonEntrustPage; both receive the same "index" key.
				intent.setClass(context, RepurchaseNormalEntrustPage.class);
				ForwardUtils.systemForward(context, intent);
			}
		});
		personHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("index", position);
				intent.setClass(context, RepurchasePersonEntrustPage.class);
				ForwardUtils.systemForward(context, intent);
			}
		});

	}

	/**
	 * A second call overwrites both ids, so a late reply to the earlier call matches neither id
	 * and is not shown.
	 */
	public void loadData() {
		RepurchaseQixianlilvQuery lilvQuery = new RepurchaseQixianlilvQuery();
		lilvQuery.setSrpKind("0");
		normalSendId = TradeRequestAPI.sendJYrequest(lilvQuery, mHandler);

		lilvQuery = new RepurchaseQixianlilvQuery();
		lilvQuery.setSrpKind("34");
		personSendId = TradeRequestAPI.sendJYrequest(lilvQuery, mHandler);
	}

	private HsHandler mHandler = new HsHandler() {

		@Override
		public void errorResult() {

		}

		@Override
		public void hsHandleMessage(Message msg) {
			// Messages whose obj is not an INetworkEvent are ignored.
			if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
				return;
			}
			INetworkEvent event = (INetworkEvent) msg.obj;
			netHandler(event);
		}
	};
	
	@SuppressWarnings("unchecked")
	private void netHandler(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 7785:
			TablePacket table = new TablePacket(event.getMessageBody());
			// If the event id matches neither saved id, the table is parsed but no list changes.
			if(event.getEventId() == normalSendId){				
				RepProductListAdapter adapter = new RepProductListAdapter(context);
				adapter.setList(table);
				normalHListView.setAdapter(adapter);		
				// This runs after setAdapter, so it works on the newly set rows.
				WidgetTools.setListViewHeightBasedOnChildren(normalHListView);
			}else if(event.getEventId() == personSendId){							
				RepPersonListAdapter adapter = new RepPersonListAdapter(context);
				adapter.setList(table);
				personHListView.setAdapter(adapter);		
				WidgetTools.setListViewHeightBasedOnChildren(personHListView);
			}
			break;
		}

	}
}
