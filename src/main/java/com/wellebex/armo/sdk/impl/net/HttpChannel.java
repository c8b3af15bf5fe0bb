/*
 * Keeps NetChannel's connect, login, queueing and reconnect behaviour unchanged and overrides only
 * the port.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;

/**
 * 连接地址的 WAP 端口的通道，帧格式与 {@link NetChannel} 相同。
 */
public class HttpChannel extends NetChannel {

    public HttpChannel(NetworkService service) {
        super(service);
    }

    @Override
    protected int getPort(NetworkAddr addr) {
        // The mask reads the port as unsigned 16-bit, for example a stored -1 gives 65535; a port
        // of 0 has no fallback.
        return addr.getWapPort() & 0xffff;
    }
}
