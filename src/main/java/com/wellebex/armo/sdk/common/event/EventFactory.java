/*
 * Creates CommonEvent_2 instances, either blank or with the module and function numbers stored as
 * string attributes; getEvent and getIEvent build the same class and differ only in the interface
 * type they return.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

/**
 * 事件工厂类
 *
 */
public class EventFactory {
	
	/**
	 * 生成标准事件对象
	 */
	public static INetworkEvent getEvent(){
		return new CommonEvent_2();
	}
	/**
	 * 生成带有功能号和模块号的事件对象
	 * @param sysNo 模块号
	 * @param funcNo 功能号
	 */
	public static INetworkEvent getEvent(String sysNo, String funcNo) {
		CommonEvent_2 event = new CommonEvent_2();
		event.setStringAttributeValue("5", sysNo);
		event.setStringAttributeValue("3", funcNo);
		return event;
	}
	
	public static IEvent getIEvent(){
		return new CommonEvent_2();
	}
}
