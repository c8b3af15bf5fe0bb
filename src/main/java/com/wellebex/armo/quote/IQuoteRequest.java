/*
 * Request items give their wire bytes, byte length, and a validation check.
 */
package com.wellebex.armo.quote;

/**
 * 行情请求项：按协议格式输出字节
 */
public interface IQuoteRequest {
    byte[] toByteArray();

    int getLength();

    void check() throws Exception;
}
