/*
 * Contract for a network event whose numbers and strings CommonEvent_2 keeps as packed tags, with
 * the business packet as a fallback source for function and subsystem numbers.
 */
package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

/**
 * 网络事件：一次请求或应答，携带业务报文和路由、错误等信息
 */
public interface INetworkEvent {
    int getEventId();

    int getEventType();

    int getFunctionId();

    void setFunctionId(int functionId);

    int getSubSystemNo();

    void setSubSystemNo(int subSystemNo);

    void setBizPacket(IBizPacket packet);

    IBizPacket getBizPacket();

    /** 应答的业务数据（业务报文打包后的字节） */
    byte[] getMessageBody();

    int getReturnCode();

    /**
     * CommonEvent_2 returns "0" when no error number is set, so callers there need not check for
     * null.
     */
    String getErrorNo();

    String getErrorInfo();

    void setResveredData(String key, String value);

    String getResveredData(String key);

    /** 设置行情订阅：订阅类型和代码串 */
    void setQuoteSubscribe(String type, String codes);

    void setCustomTradeQueryTag(boolean customTradeQueryTag);

    boolean getCustomTradeQueryTag();

    void setCustonSubFunctionNo(String subFunctionNo);

    String getCustonSubFunctionNo();

    void setToken(String token);

    String getToken();

    String getMarkID();

    /** 应答的列显示风格，如 "1,2,2,1" */
    String getStyle();

    void setEventTimeOut(int timeOut);

    /**
     * CommonEvent_2 keeps the timeout outside its packed attributes, so it does not travel with
     * the event.
     */
    int getEventTimeOut();

    void setSenderId(int senderId);

    int getSenderId();

    void setCharset(String charset);

    String getCharset();
}
