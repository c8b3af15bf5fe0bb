/*
 * Describes a business packet whose system, subsystem and function numbers CommonEvent_2 copies
 * into tags 12, 4 and 5, and whose pack output becomes the tag 24 body.
 */
package com.wellebex.armo.sdk.interfaces.business;

import java.util.Map;

/**
 * 业务报文：系统号、子系统号、功能号和打包/解包
 */
public interface IBizPacket {
    void setSystemNo(int systemNo);

    void setSubSystemNo(int subSystemNo);

    void setFunctionId(int functionId);

    int getSystemNo();

    int getSubSystemNo();

    int getFunctionId();

    byte[] getRawContent();

    Map<String, String> getNVMap();

    byte[] pack();

    boolean unpack(byte[] rawContent);

    String getErrorInfo();

    void setErrorInfo(String errorInfo);
}
