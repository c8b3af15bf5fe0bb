package com.bridelia.deal;

/**交易连接建立之前，通知调动ping操作
 */
public interface INotifyPingListener {

	/**
	 * 交易创建sdk之前，调用此接口（方法）
	 * 
	 */
	void beginPing();

}
