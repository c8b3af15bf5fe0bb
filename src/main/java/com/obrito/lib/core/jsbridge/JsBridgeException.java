/*
 * Unchecked exception thrown by the JS bridge for bad registrations, duplicate signs and calls
 * whose arguments don't match.
 */
package com.obrito.lib.core.jsbridge;

public class JsBridgeException extends RuntimeException {
    public JsBridgeException() {
    }

    public JsBridgeException(String detailMessage) {
        super(detailMessage);
    }

    public JsBridgeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public JsBridgeException(Throwable throwable) {
        super(throwable);
    }
}
