/*
 * NetChannel calls onConnect after each attempt, onResponse for each received frame body, and
 * onTimeOut every second from a timer thread after login.
 */
package com.wellebex.armo.sdk.interfaces.net;

/**
 * 通道回调给网络服务的接口：收到应答、连接结果、关闭、错误和定时检查
 */
public interface INetworkService extends NetworkManager {
    void onResponse(byte[] response, int length);

    void onConnect(boolean success);

    void onClosed();

    void onError(int eventId, int returnCode, String errorMsg);

    void onTimeOut() throws RuntimeException;

    void onGmTimeOut();
}
