package com.wellebex.winner.network.http.packet;

import com.wellebex.winner.network.http.HsHttpRequest;

/**
 * web请求发送包基类
 *
 */
public abstract class HsHttpPacket {

	/**
	 * 该标记贯穿整个请求到响应过程
	 * @param tag
	 */
	public void setTag(Object tag) {
	}
	
	/**
	 * 获取请求
	 * @return
	 */
	public abstract HsHttpRequest getRequest();
}
