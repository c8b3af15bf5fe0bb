/*
 * Passes an error number and message arguments to the SDK's base runtime exception; the cast makes
 * the null argument bind as the Throwable cause.
 */
package com.wellebex.armo.t2sdk.interfaces.share.exception;

import com.wellebex.armo.t2sdk.interfaces.exception.T2SDKBaseRuntimeException;

/**
 * 事件操作的运行时异常
 */
public class EventRuntimeException extends T2SDKBaseRuntimeException {
    public EventRuntimeException(String errorNo, Object... args) {
        super(errorNo, (Throwable) null, args);
    }
}
