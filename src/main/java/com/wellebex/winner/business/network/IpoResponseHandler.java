/*
 * Receives replies to the IPO queries sent by BaseRequestAPI.requestIPOList on the main looper and
 * turns each reply's rows into IPOPurchaseItem entries. Items are appended to whatever list is
 * already cached under "new_stock_items", so the two replies of one refresh end up in one list.
 * Each reply removes its entry from pendingCallbacks. The callback gets true only on the reply
 * that empties the map, and false on earlier ones.
 */
package com.wellebex.winner.business.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.util.ArrayList;

final class IpoResponseHandler extends Handler {

	IpoResponseHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (BaseRequestAPI.pendingCallbacks.containsKey(event.getEventId())) {
			Object cacheItems = HsConfiguration.getInstance().getDataMan()
					.getCache().getObject("new_stock_items");
			ArrayList<IPOPurchaseItem> items;
			// Reuses the list stored by the earlier reply so both query results accumulate;
			// requestIPOList resets it to null before sending.
			if (cacheItems != null) {
				items = (ArrayList<IPOPurchaseItem>) cacheItems;
			} else {
				items = new ArrayList<IPOPurchaseItem>();
			}
			TradePacket packet = new TradePacket(event.getMessageBody());
			int size = packet.getRowCount();
			for (int i = 0; i < size; i++) {
				packet.setIndex(i);
				IPOPurchaseItem item = new IPOPurchaseItem();
				String name = packet.getInfoByParam("stock_name");
				String code = packet.getInfoByParam("stock_code");
				// Rows missing a name or a code are skipped entirely.
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
					continue;
				}
				item.setStockName(name);
				item.setStockCode(code);
				String price = packet.getInfoByParam("last_price");
				String pri = "--";
				// If formatting throws, the displayed price stays "--" and the row is still added.
				try {
					pri = BaseModuleTools.formatBalance(price, 2);
				} catch (Exception e) {
				}
				item.setMaxPurchaseAmount(packet.getInfoByParam("high_amount"));
				item.setPurchasePrice(pri);
				item.setMaketType(packet.getInfoByParam("exchange_type"));
				if (event.getEventId() == BaseRequestAPI.ipoRequestId) {
					item.setSubStockType("G1");
				}
				items.add(item);
			}
			HsConfiguration
					.getInstance()
					.getDataMan()
					.getCache()
					.setObject(
							"new_stock_items",
							items.size() == 0 ? null : items);
		}
		BaseRequestAPI.IPOListCallback callback = BaseRequestAPI.pendingCallbacks
				.remove(event.getEventId());
		if (callback != null) {
			if (BaseRequestAPI.pendingCallbacks.size() == 0) {
				callback.callBack(true);
			} else {
				callback.callBack(false);
			}
		}
	}
}
