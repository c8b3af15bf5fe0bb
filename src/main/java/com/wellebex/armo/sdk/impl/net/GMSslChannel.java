/*
 * Connects exactly like SslChannel, including its certificate handling, and differs only in which
 * port it chooses.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;

/**
 * 国密交易通道。国密算法由原生 T2 库提供，此处没有该库，按地址的国密端口（未配置时用 SSL 端口）
 * 以 {@link SslChannel} 的方式连接。
 */
public class GMSslChannel extends SslChannel {

    public GMSslChannel(NetworkService service) {
        super(service);
    }

    @Override
    protected int getPort(NetworkAddr addr) {
        // A GM port of 0 falls back to the SSL port, and from there to the net port.
        int gm = addr.getGmSslPort() & 0xffff;
        return gm != 0 ? gm : super.getPort(addr);
    }
}
