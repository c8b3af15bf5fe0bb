/*
 * Extends LinkageViewGroup to look up a typed ETF code. requestCode sends a detail request once
 * the code has six characters and stores the request's event id in last. The handler ignores any
 * reply with a different id, shows the stock name for a valid row and calls OnCodeChanged, or
 * otherwise calls doClear and shows a toast. UI changes are posted to the view's queue.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class OfflineLinkageViewGroup extends LinkageViewGroup {

	private CodeChangedListener codeChangedListener;
	private int last;

	public OfflineLinkageViewGroup(Context context) {
		super(context);
	}

	public OfflineLinkageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface CodeChangedListener {
		public void OnCodeChanged(EtfCodeInfoQuery query);
		public void doClear();
	}

	public void setCodeChangedListener(OfflineLinkageViewGroup.CodeChangedListener codeChangedListener) {
		this.codeChangedListener = codeChangedListener;
	}

	private Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			final EtfCodeInfoQuery query = new EtfCodeInfoQuery(event.getMessageBody());
			// Only the latest request counts: typing 600000 and then 600001 sends two requests,
			// and the reply to the first carries the old id and is dropped.
			if (last != event.getEventId()) {
				return;
			}
			if (query.getRowCount() > 0) {
				query.setIndex(0);
				final String exchangeType = query.getExchangeType();
				post(new Runnable() {
					public void run() {
						name_text.setText(query.getStockName());
						// A blank name or exchange type is treated the same as an unknown code.
						if (query.getStockName().trim().length() > 0
								&& exchangeType.trim().length() > 0) {
							if (codeChangedListener != null) {
								codeChangedListener
										.OnCodeChanged(query);
							}
						} else {
							runDoclear(codeChangedListener);
							Tools.showToast("无此证券代码");
						}
					}
				});
			}else if(query.getRowCount() <= 0){
				runDoclear(codeChangedListener);
				Tools.showToast("输入的股票代码不存在！");
			}
		}

		@Override
		public void errorResult() {
			// A failed request clears the linked fields without a toast.
			runDoclear(codeChangedListener);
		}
	};

	protected void requestCode(CharSequence code) {
		// Any other length sends nothing and leaves last unchanged, so a pending reply for the
		// previous six-character code is still accepted.
		if(code.length()==6) {
			last = TradeRequestAPI.requestETFCodeDetail(code, mHandler);
		}
	}
	/**
	 * Posts doClear to the view's queue and skips it when no listener is set.
	 */
	private void runDoclear(final CodeChangedListener listener){
		post(new Runnable(){

			@Override
			public void run() {
				if (listener != null) {
					listener.doClear();
				}
			}
		});
	}
}
