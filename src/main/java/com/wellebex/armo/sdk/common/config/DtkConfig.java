/*
 * Process-wide connection settings held in one instance that is created when the class loads and
 * returned by getInstance. Callers set the application context, server address lists, timeouts,
 * heartbeat interval, client identity strings and protocol type, and the getters return them
 * unchanged. The two address lists are handed out by reference, so adding through addNetworkAddr,
 * addYJNetworkAddr or the returned list changes the same shared list. The network receiver helpers
 * do nothing until setApplicationContext has stored a non-null context.
 */
package com.wellebex.armo.sdk.common.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

public class DtkConfig {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and every caller of it
     * shares these values.
     */
    private static DtkConfig instance = new DtkConfig();
    private Context applicationContext;   //应用程序Context
    /**
     * Holds 15000 until setSoTimeOut replaces it; no range check is made on the new value.
     */
    private int soTimeOut = 15000;      //定义socket超时
    /**
     * Both address lists start empty, keep duplicates in insertion order and grow only through the
     * add methods or the references returned by the getters.
     */
    private List<NetworkAddr> networkAddrs = new ArrayList<NetworkAddr>();
    private List<NetworkAddr> mjyAddrs = new ArrayList<NetworkAddr>();
    private int pushListenerSize = 5;
    private int retryCount = 10;
    /**
     * 10 * 1000 = 10000, in whatever unit callers of setHeartBeatTime use.
     */
    private long heartBeatTime = 10 * 1000;
    private boolean openCodeFilter = false;
    /**
     * The client identity strings stay null until their setters run, so readers must handle null.
     */
    private String clientVersion;
    private String clientType;
    private String clientUnique;
    private String markId;
    /**
     * Defaults to true, while the packet logging flag defaults to false and TCP no-delay defaults
     * to true.
     */
    private boolean dispatchUI = true;
    private boolean logPacketJug = false;
    private boolean tcpNoDelay = true;

    // socket 是否启用 nodelay
    public boolean isTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setTcpNoDelay(boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    // Int32 / Int64 协议类型
    public static final short PROTOCOL_INT32 = 32;
    public static final short PROTOCOL_INT64 = 64;
    /**
     * Starts at 0, which matches neither PROTOCOL_INT32 nor PROTOCOL_INT64 until setProtocolType
     * is called.
     */
    private short protocolType;    // 协议类型

    public void setSoTimeOut(int value) {
        this.soTimeOut = value;
    }

    public int getSoTimeOut() {
        return this.soTimeOut;
    }

    /**
     * Stays null until a listener is set, so code that reads it must check for null.
     */
    private NetworkNotifyListener networkNotifyListener;

    /**
     * NetworkNotifyListener:连接成功回调接口，用于通知程序socket连接服务器成功了
     */
    public static interface NetworkNotifyListener {
        void afterAuthenticate();
    }

    /**
     * getNetworkNotifyListener:获取当前网络回调对象
     * @return networkNotifyListener
     */
    public NetworkNotifyListener getNetworkNotifyListener() {
        return networkNotifyListener;
    }

    /**
     * setNetworkNotifyListener:设置当前网络回调对象
     * @param networkNotifyListener
     */
    public void setNetworkNotifyListener(
            NetworkNotifyListener networkNotifyListener) {
        this.networkNotifyListener = networkNotifyListener;
    }

    /**
     * 获取ApplicationContext
     * @return applicationContext
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * 设置ApplicationContext
     * @param applicationContext
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * getInstance:获取本对象
     * @return DtkConfig
     */
    public static DtkConfig getInstance() {
        return instance;

    }

    /**
     * 获取当前系统的网络列表
     * @return networkAddrs
     */
    public List<NetworkAddr> getNetworkAddrs() {
        return this.networkAddrs;
    }

    /**
     * 获取MJY网络地址列表
     */
    public List<NetworkAddr> getMJYAddrs() {
        return this.mjyAddrs;
    }

    /**
     * addNetworkAddr:把网络地址添加到列表中
     * @param networkAddr
     */
    public void addNetworkAddr(NetworkAddr networkAddr) {
        this.networkAddrs.add(networkAddr);
    }

    /**
     * addYJNetworkAddr:把网络地址添加到MJY地址列表中
     * @param networkAddr
     */
    public void addYJNetworkAddr(NetworkAddr networkAddr) {
        this.mjyAddrs.add(networkAddr);
    }


    /**
     * getPushListenerSize:获取当前推送数据监听列表的大小
     * @return pushListenerSize
     */
    public int getPushListenerSize() {
        return pushListenerSize;
    }

    /**
     * setPushListenerSize:设置当前推送数据监听列表的大小
     * @param pushListenerSize
     */
    public void setPushListenerSize(int pushListenerSize) {
        this.pushListenerSize = pushListenerSize;
    }

    /**
     * setHeartBeatTime:设置与远程服务器心跳交互的时间间隔
     * @param heartBeatTime
     */
    public void setHeartBeatTime(long heartBeatTime) {
        this.heartBeatTime = heartBeatTime;
    }

    /**
     * getHeartBeatTime:获取心跳交互的时间间隔
     * @return heartBeatTime
     */
    public long getHeartBeatTime() {
        return heartBeatTime;
    }

    /**
     * isOpenCodeFilter:获取股票代码过滤的值（true为过滤，flase为不过滤）
     * @return openCodeFilter
     */
    public boolean isOpenCodeFilter() {
        return openCodeFilter;
    }

    /**
     * setOpenCodeFilter:设置是否过滤股票代码
     * @param openCodeFilter
     */
    public void setOpenCodeFilter(boolean openCodeFilter) {
        this.openCodeFilter = openCodeFilter;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientUnique() {
        return clientUnique;
    }

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientUnique(String clientUnique) {
        this.clientUnique = clientUnique;
    }

    public boolean getDispatchUI() {
        return this.dispatchUI;
    }

    public void setDispatchUI(boolean dispatchUI) {
        this.dispatchUI = dispatchUI;
    }

    /**
     * Registers the receiver for ConnectivityManager.CONNECTIVITY_ACTION broadcasts on the stored
     * application context. When no context has been set it returns silently, so
     * setApplicationContext must come first.
     */
    public void registerNetworkReceiver(BroadcastReceiver receiver) {
        if (applicationContext != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            applicationContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * Any exception from unregistering is swallowed, so calling this for a receiver that was never
     * registered has no visible effect. Android throws IllegalArgumentException in that case.
     */
    public void unregisterNetworkReceiver(BroadcastReceiver receiver) {
        if (applicationContext != null) {
            try {
                applicationContext.unregisterReceiver(receiver);
            } catch (Exception ex) {
                // 解注册广播失败时忽略
            }
        }
    }

    // 设置是否打印日志
    public boolean getLogPacketJug() {
        return this.logPacketJug;
    }

    public void setLogPacketJug(boolean logPacketJug) {
        this.logPacketJug = logPacketJug;
    }

    // 返回协议类型
    public short getProtocolType() {
        return this.protocolType;
    }

    // 设置协议类型
    public void setProtocolType(short protocolType) {
        this.protocolType = protocolType;
    }
}
