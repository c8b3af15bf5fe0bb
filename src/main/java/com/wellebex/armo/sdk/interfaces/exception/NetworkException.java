/*
 * Checked exception for network failures, optionally chaining the underlying cause.
 */
package com.wellebex.armo.sdk.interfaces.exception;

/**
 * 网络层异常
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
