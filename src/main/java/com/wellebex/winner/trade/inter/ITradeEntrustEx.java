/*
 * Lets an order business claim network errors; returning true skips the page's default handling.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 委托业务的扩展：自行处理网络错误时返回 true，页面不再做默认处理。
 */
public interface ITradeEntrustEx {
	boolean handleErrorEvent(INetworkEvent event);
}
