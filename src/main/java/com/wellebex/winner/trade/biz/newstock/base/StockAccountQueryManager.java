/*
 * A singleton sends a stock-account query for a session and, when the reply reaches its Handler,
 * stores the parsed packet on the current session and then completes the waiting callback.
 * queryStockAccount keeps the callback and the useStockSession flag in fields that the handler
 * reads later, so only one request is tracked at a time, and a newer call replaces the older
 * callback. For trade type 4 no request is sent and the callback completes at once. Replies with
 * function 407 are parsed as StockholderQuery for stock sessions or as MarginStockAccountQuery for
 * margin sessions.
 */
package com.wellebex.winner.trade.biz.newstock.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 获取stock_account并保存到当前会话
 */
public final class StockAccountQueryManager {
	private static StockAccountQueryManager instance = new StockAccountQueryManager();
	
	/**
	 * The callback for the request in flight; the handler completes it and then sets it to null.
	 */
	private ConfigRequestCallback pendingCallback;

	/**
	 * Chooses where a stock-type reply is stored: on the session's nested stock session when true,
	 * otherwise on the session itself.
	 */
	private boolean useStockSession;
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			INetworkEvent event = (INetworkEvent) msg.obj;
			
			// On a failed response the error is shown and the pending callback for that request
			// still completes, so the caller is never left waiting.
			if(event.getReturnCode() != 0) {
				Tools.showToast(event.getErrorInfo());
				
				if(pendingCallback != null && pendingCallback.requestId == event.getEventId()) {
					pendingCallback.onComplete();
					pendingCallback = null;
				}
				return ;
			}
			
			byte[] bytes = event.getMessageBody();
			// An empty body completes any pending callback without checking its request id.
			if(bytes == null) {
				if(pendingCallback != null) {
					pendingCallback.onComplete();
					pendingCallback = null;
				}
				return;
			}
			
			boolean isHandled = false;
			
			// Only function 407 sets isHandled; a reply with any other function id parses nothing
			// and leaves the callback pending.
			if(event.getFunctionId() == 407) {
				isHandled = true;
				if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
					StockholderQuery packet = new StockholderQuery(bytes);
					if(useStockSession) {
						HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession().setCurStockAccount(packet);
					} else {
						HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(packet);
					}
				} else if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
					MarginStockAccountQuery packet = new MarginStockAccountQuery(bytes);
					HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setMarginStockAccount(packet);
				}
			}
			
			if(isHandled) {
				if(pendingCallback != null) {
					// The callback runs only when the response matches its request id. It is
					// cleared only then, so a stale 407 response leaves it pending.
					if(pendingCallback.requestId == event.getEventId()) {
						pendingCallback.onComplete();
						pendingCallback = null;
					}
				}
			}
		}
		
	};
	
	public static StockAccountQueryManager getInstance() {
		return instance;
	}
	
	/**
	 * Returns false only for a null session, leaving the earlier callback in place; otherwise it
	 * returns true whether or not a request was sent.
	 */
	public final boolean queryStockAccount(ConfigRequestCallback callback, Session session, boolean useStockSession) {
		if(session == null) {
			return false;
		}
		
		pendingCallback = callback;
		this.useStockSession = useStockSession;
		
		int tradeType = session.getTradeType().getTypeValue();
		if(tradeType == 4) {
			pendingCallback = null;
			callback.onComplete();
		} else {
			// The returned request id is kept on the callback so the handler can match replies to
			// it.
			callback.requestId = TradeRequestAPI.getStockAccount(handler, tradeType);
		}
		
		return true;
	}
}
