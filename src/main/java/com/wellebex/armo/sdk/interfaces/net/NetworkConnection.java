/*
 * Declares the contract for one server channel: open it at a NetworkAddr, send events through
 * three paths that differ by login state and framing, and close, reconnect, flag errors or shut
 * down. A plain address and an SSL address are set separately.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 一条到服务器的通道：打开、收发 T2 帧、断线重连
 */
public interface NetworkConnection {
    void openConnection(NetworkAddr addr);

    void closeConnection();

    /** 只关闭当前套接字，不再重连 */
    void onCloseConnection();

    void reconnect();

    void netWorkError();

    void shutdown();

    boolean isBroken();

    /** 登录完成后发送（登录前排队） */
    void send(INetworkEvent event);

    /** 立即发送（登录包） */
    void sendImmediately(INetworkEvent event);

    /** 发送已带 T2 帧头的原始字节（心跳） */
    void send(int eventId, byte[] frame);

    void setNetworkAddr(NetworkAddr addr);

    void setSslAddr(NetworkAddr addr);

    void setBanlanceProcotol(boolean balanceProtocol);
}
