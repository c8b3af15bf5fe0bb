/*
 * Base page that owns the network Handler. Every reply first dismisses the progress dialog.
 * INetworkEvent payloads then go to handleEvent and errors to handleErrorEvent, both of which are
 * empty hooks for subclasses.
 */
package com.wellebex.winner.trade.tradepage;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 委托业务主页面的基类
 */
public abstract class AbstractTradePage extends AbstractTradeActivity {

	protected Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();

			if (msg != null && msg.obj != null
					&& msg.obj instanceof INetworkEvent) {
				INetworkEvent event = INetworkEvent.class.cast(msg.obj);
				handleEvent(event);
			}
		}

		@Override
		public void errorResult() {
			dismissProgressDialog();
		}

		@Override
		protected void netWorkError(INetworkEvent event) {
			// A subclass returns true to take over an error; otherwise the handler's default error
			// handling runs.
			if (!handleErrorEvent(event)) {
				super.netWorkError(event);
			}
		}
	};

	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// initBusiness runs only after the parent's page setup has finished.
		initBusiness();
	}

	protected void initBusiness() {

	}

	protected boolean handleErrorEvent(INetworkEvent event) {
		return false;
	}

	protected void handleEvent(INetworkEvent event) {

	}

	@Override
	public Handler getHandler() {
		return mHandler;
	}
}
