/*
 * Contract for a trade list: it builds the request packet and handles push and other network
 * events.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 交易列表的遵循的接口规范
 * 
 */
public interface ITradeList {



	/***
	 * 处理推送等其他事件
	 *  
	 * 
	 */
	void handleOtherEvent(INetworkEvent event);
	
	TablePacket onCreatePacket();
}
