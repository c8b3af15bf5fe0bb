/*
 * Exposes the error number and message carried by an SDK exception.
 */
package com.wellebex.armo.t2sdk.interfaces.exception;

/**
 * 带错误号的SDK异常信息
 */
public interface IT2SDKBaseErrorMessage {
    String getErrorNo();

    String getErrorMessage();
}
