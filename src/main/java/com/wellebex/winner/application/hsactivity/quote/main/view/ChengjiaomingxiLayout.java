/*
 * Fills a ListView with trade ticks through a MingxiAdapter, then adds pushed real-time quotes to
 * it. setTickData posts a fresh adapter to the UI thread and only then turns on needAutoData, so
 * setAutoData ignores pushes until tick data has been shown. setStock must be called before any
 * push, because setAutoData filters packets by that stock's code and updates its price. Item
 * clicks are passed on as a bare CLICK_MSG message to the optional handler from setMsgHandler.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.model.Stock;
import com.bridelia.event.R;

/**  
 * 成交明细   
 */
public class ChengjiaomingxiLayout extends LinearLayout {

	/**
	 * Message.what value sent on any item click, so the receiving handler can match it.
	 */
	public static final int CLICK_MSG = 0x31e;

	private ListView listView;
	private Handler msgHandler;
	private Stock stockObj;
	/**
	 * Set to true only inside the setTickData runnable, so pushes that arrive before the first
	 * adapter is installed are dropped.
	 */
	private boolean needAutoData = false;

	public ChengjiaomingxiLayout(Context context) {
		super(context);
		init();
	}

	public ChengjiaomingxiLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(false);
		// Inflating with this as root attaches the layout's children to this view, so the returned
		// root is this view and the list is found inside it.
		View rootView = inflate(getContext(), R.layout.mingxi_layout_view, this);
		listView = (ListView) rootView.findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a handler the click is dropped; the message carries no position or id,
				// only its what code.
				if (msgHandler != null) {
					Message msg = new Message();
					msg.what = CLICK_MSG;
					msgHandler.sendMessage(msg);
				}
			}
		});
	}

	public void setTickData(final QuoteLimitTickPacket data, final Stock stock) {
		// Posting moves the work onto the UI thread, so this may be called from any thread; each
		// call replaces the whole adapter rather than updating it.
		post(new Runnable() {
			public void run() {
				MingxiAdapter adapter = new MingxiAdapter(getContext());
				adapter.setTickData(data, stock);
				listView.setAdapter(adapter);
				needAutoData = true;
			}
		});
	}

	public void setStock(Stock stock) {
		stockObj = stock;
	}

	public void setAutoData(final QuoteRealTimePacket rtdAutoPacket) {
		if (needAutoData) {
			// Only a packet that setAnsCodeInfo accepts for the stock set by setStock is used; the
			// percent is cleared before the new price is stored.
			if (rtdAutoPacket.setAnsCodeInfo(stockObj.getCodeInfo())) {
				stockObj.setAnyPersent(null);
				stockObj.setNewPrice(rtdAutoPacket.getNewPrice());
				addAutoTextView(rtdAutoPacket);
			}
		}
	}

	private void addAutoTextView(final QuoteRealTimePacket rtdAutoPacket) {

		// The adapter is read and notified on the UI thread, which ListView adapters require.
		post(new Runnable() {
			@Override
			public void run() {
				MingxiAdapter adapter = (MingxiAdapter) listView.getAdapter();
				if (adapter == null) {
					adapter = new MingxiAdapter(getContext());
				}
				adapter.setAutoData(rtdAutoPacket);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void setMsgHandler(Handler msgHandler) {
		this.msgHandler = msgHandler;
	}
}
