/*
 * Receives connect results, authentication codes and close notices from a NetworkManager.
 */
package com.wellebex.armo.sdk.interfaces.net;

/**
 * 连接状态回调
 */
public interface NetworkStatusListener {
    void onConnect(NetworkManager manager, boolean success);

    void onAuthenticate(int code);

    void onClose(NetworkManager manager);
}
