/*
 * Keeps SslChannel's TLS and plain-socket behaviour unchanged and overrides only the port.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;

/**
 * 连接地址的 HTTPS 端口的通道，证书处理同 {@link SslChannel}。
 */
public class HttpsChannel extends SslChannel {

    public HttpsChannel(NetworkService service) {
        super(service);
    }

    @Override
    protected int getPort(NetworkAddr addr) {
        // A port of 0 has no fallback here, unlike SslChannel's own port choice.
        return addr.getHttpsPort() & 0xffff;
    }
}
