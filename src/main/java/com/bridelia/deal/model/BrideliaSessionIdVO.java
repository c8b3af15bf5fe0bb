package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * 获得sessionid 的bean
 */
@SuppressWarnings("serial")
public class BrideliaSessionIdVO implements Serializable {
    /**
     * Same shape as BrideliaDealSessionVO, but uses the shared int-code message.
     */
    public BrideliaMessageVO message; // 消息
    public String sessionId;  // 交易会话Id

}
