/*
 * Keeps one process-wide HttpNetManager that lazily creates a single HttpManager and hands packet
 * requests to it asynchronously. Both the instance and the connection are created by
 * double-checked locking on the same static lock. sendHttp returns the request id from the
 * packet's request head, or -1 when no connection exists.
 */
package com.wellebex.common.network;

import com.wellebex.common.network.center.HsHttpPacket;
import com.wellebex.common.network.center.HttpManager;
import com.wellebex.common.network.center.HttpNetworkListener;

/**
 * @Description: http请求管理类
 */

public class HttpNetManager {
    private static HttpNetManager instance;
    private static Object lock = new Object();
    /**
     * volatile lets the unlocked null check in initInfoConnection see a fully built HttpManager.
     */
    private volatile HttpManager infoConn;

    /**
     * 单例获取
     */
    public static HttpNetManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpNetManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化http 连接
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
     * 发送http请求
     */
    public int sendHttp(HsHttpPacket pakcet, HttpNetworkListener listener) {
        // Called on every send, so callers need not initialize the connection first.
        initInfoConnection();
        if (infoConn != null) {
            infoConn.sendRequestAsyn(pakcet.getRequest(), listener);
            // The id is read after the request is handed off.
            return pakcet.getRequest().getHead().getRequestId();
        } else {
            return -1;
        }
    }

}
