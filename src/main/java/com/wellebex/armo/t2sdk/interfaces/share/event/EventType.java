/*
 * Integer constants for event kinds, with two predicates: one groups the outbound and internal
 * request codes, the other groups the received and internal answer codes.
 */
package com.wellebex.armo.t2sdk.interfaces.share.event;

public abstract class EventType
{
    /**
     * 事件类型(ET) ：ET_UNKNOW = -1 ; 未知类型
     */
    public static final int ET_UNKNOW           = -1;
    /**
     * 事件类型(ET) ： ET_REQUEST = 0 ; 发送请求给对方
     */
    public static final int ET_REQUEST          = 0;
    /**
     * 事件类型(ET) ：ET_ANSWER = 1 ; 收到的应答
     */
    public static final int ET_ANSWER           = 1;
    /**
     * 事件类型(ET) ：ET_INTERNAL_REQUEST = 2 ; 内部请求
     */
    public static final int ET_INTERNAL_REQUEST = 2;
    /**
     * 事件类型(ET) ：ET_INTERNAL_ANSWER = 3 ; 内部应答
     */
    public static final int ET_INTERNAL_ANSWER  = 3;
    
    /**
     * Example: 0 and 2 give true, while -1, 1, 3 and any other value give false.
     */
    public static boolean isRequest(int Et)
    {
        if(ET_REQUEST == Et || ET_INTERNAL_REQUEST == Et)
            return true;
        else
            return false;
    }
    
    /**
     * True for 1 and 3 only, so ET_UNKNOW and unlisted values count as neither request nor answer.
     */
    public static boolean isAnswer(int Et)
    {
        if(ET_ANSWER == Et || ET_INTERNAL_ANSWER == Et)
            return true;
        else
            return false;
    }
}
