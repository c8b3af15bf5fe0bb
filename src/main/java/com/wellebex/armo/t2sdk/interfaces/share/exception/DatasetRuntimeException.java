/*
 * Passes an error number and its message arguments to the SDK's base runtime exception, always
 * with no cause.
 */
package com.wellebex.armo.t2sdk.interfaces.share.exception;

import com.wellebex.armo.t2sdk.interfaces.exception.T2SDKBaseRuntimeException;

/**
 * 数据集操作的运行时异常
 */
public class DatasetRuntimeException extends T2SDKBaseRuntimeException {
    public DatasetRuntimeException(String errorNo, Object... args) {
        super(errorNo, (Throwable) null, args);
    }
}
