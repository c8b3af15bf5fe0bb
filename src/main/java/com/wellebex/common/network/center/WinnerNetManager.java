/*
 * Lazily creates one shared manager and one HttpManager, both guarded by the same lock, and hands
 * each packet's request to that HttpManager for asynchronous sending.
 */
package com.wellebex.common.network.center;

/**
 * 
 * @todo 网络请求管理器，负责发送http请求
 */
public class WinnerNetManager {
	private static volatile WinnerNetManager instance;

	private static Object lock = new Object();

	private volatile HttpManager infoConn;

	/**
	 * @todo 获取实例化对象
	 */
	public static WinnerNetManager getInstance() {
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new WinnerNetManager();
				}
			}
		}
		return instance;
	}

	/**
	 * @todo 初始化infoConnection
	 */
	public void initInfoConnection() {
		if (infoConn == null) {
			synchronized (lock) {
				if (infoConn == null) {
					infoConn = new HttpManager();
				}
			}
		}
	}

	/**
	 * @todo http请求网络<br/>
	 * @param packet
	 *            协议对象，包含请求数据
	 * @param listener
	 *            通讯成功/失败时候的回调
	 * @return 请求id，连接对象未创建时返回-1
	 */
	public int sendHttp(HsHttpPacket packet, HttpNetworkListener listener) {
		initInfoConnection();
		int senderId = -1;

		if (infoConn != null) {
			// The id is read from the request's head after the asynchronous send has started. -1
			// comes back only if no HttpManager exists.
			infoConn.sendRequestAsyn(packet.getRequest(), listener);
			senderId = packet.getRequest().getHead().getRequestId();
		}
		return senderId;
	}
}
