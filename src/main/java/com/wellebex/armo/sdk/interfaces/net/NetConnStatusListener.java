/*
 * Receives reconnect, success, status-change, failure and close callbacks, each carrying the
 * integer network type of the connection.
 */
package com.wellebex.armo.sdk.interfaces.net;

/**
 * 按连接类型报告的连接状态回调
 */
public interface NetConnStatusListener {
    void onReConnect(int networkType);

    void onConnectSuccess(int networkType);

    void onConnectStatusChanged(int networkType);

    void onConnectFailed(int networkType);

    void onConnectClosed(int networkType);
}
