/*
 * A base for quote-request delegates: sendRequest passes the request and its response handler
 * unchanged to SocketManager.sendHttpRequest.
 */
package com.bridelia.quota.core;

import com.bridelia.quota.requestmsg.BaseRQ;

/**
 * 行情 socket 请求委托基类，请求经 SocketManager 发送
 */
public class SocketDelegate {

    public void sendRequest(BaseRQ request, ISocketResponseHandler responseHandler) {
        SocketManager.sendHttpRequest(request, responseHandler);
    }
}
