/*
 * Declares the connection manager the SDK talks to: connections are opened by network type,
 * address index or a given NetworkAddr, and events are posted alone or with an Android Handler or
 * NetworkListener for the reply. It keeps several address lists, set whole or added one at a time
 * (plain, JY, normal SSL, GM SSL), listener slots for pushes, notices and status, a flux count
 * read by getFlux and reset by resetFlux, and the current Environment. Options such as heartbeat
 * type, balance protocol, GM support and cut enable are set through setters.
 */
package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;

import java.util.List;

/**
 * 网络连接管理：建立连接、发送事件、登记监听
 */
public interface NetworkManager {
    /**
     * The overloads below narrow the choice by network type, address index or a noReconnect flag;
     * each may throw NetworkException.
     */
    void establishConnection() throws NetworkException;

    void establishConnection(int networkType) throws NetworkException;

    void establishConnection(int networkType, int dx) throws NetworkException;

    void establishConnection(int networkType, boolean noReconnect) throws NetworkException;

    void establishGMJYConnetcion(NetworkAddr networkAddr) throws NetworkException;

    void establishJYConnection(NetworkAddr networkAddr) throws NetworkException;

    void establishHQConnection(NetworkAddr networkAddr) throws NetworkException;

    void establishOtherConnection(NetworkAddr addr) throws NetworkException;

    void setNetworkType(int networkType) throws NetworkException;

    void setAddrIndex(int dx) throws NetworkException;

    void terminate();

    List<NetworkAddr> getNetworkList();

    /**
     * Three overloads take the event alone, with an Android Handler, or with a NetworkListener;
     * postEventForLogin is a separate entry point for login events.
     */
    void postEvent(INetworkEvent ev);

    void postEvent(INetworkEvent ev, Handler handler);

    void postEvent(INetworkEvent ev, NetworkListener listener);

    void postEventForLogin(INetworkEvent event);

    void setNetworkListener(NetworkListener listener, INetworkEvent ev);

    void setNetworkListener(NetworkListener listener);

    void addNetworkAddr(NetworkAddr addr);

    void addNoramlSslNetworkAddr(NetworkAddr addr);

    void addGmSslNetworkAddr(NetworkAddr addr);

    void setNetworkAddrList(List<NetworkAddr> networkList);

    void setJYNetworkAddrList(List<NetworkAddr> networkList);

    void setNormalSslNetworkAddrList(List<NetworkAddr> addrList);

    void setGmSslNetworkAddrList(List<NetworkAddr> addrList);

    void setSslNetworkAddrList(List<NetworkAddr> sslList);

    List<NetworkAddr> getmGmSslAddrs();

    /**
     * Push listeners are added, removed and cleared, whereas each notice listener below has a
     * single setter.
     */
    void removePushNetworkListener(NetworkListener listener);

    void addPushNetworkListener(NetworkListener listener);

    void clearPushNetworkListener();

    void setNetworkStatusListener(NetworkStatusListener networkStatusListener);

    void setNetConnStatusListener(NetConnStatusListener connStatusListener);

    long getFlux();

    void resetFlux();

    void setEnvironment(Environment environment);

    Environment getEnvironment();

    String getCurrenNetAddrString();

    String getCurrentNetAddress();

    NetworkAddr getCurrentNetWorkAddr();

    String getCurrentSslAddrString();

    void setDefaultCharset(String defaultCharset);

    void doReconnect();

    void setCutEnable(boolean cutEnable);

    void setHeartBeat(int beatType);

    void setBalanceProtocol(boolean balanceProtocol);

    void setNetConnectMode(boolean flag);

    void setIsSupportGM(boolean supportGM);

    void setmNoticeListener(NetworkListener listener);

    void setCjhbNoticeListener(NetworkListener listener);

    void setGjsNoticeListener(NetworkListener listener);

    void setEntrustNoticeListener(NetworkListener listener);

    void setIpNoticeListener(NetworkListener listener);
}
