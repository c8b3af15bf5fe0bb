package com.wellebex.common.network.center;

/**
 * 网络请求基类
 *
 */
public abstract class HsHttpPacket {
	
	/**
	 * 获得请求包
	 *
	 */
	public abstract HsHttpRequest getRequest();
	
	/**
	 * 设置标签
	 */
	public void setTag(Object tag){ }
	
}
