// Stand-in for Apache Cordova (org.apache.cordova): keeps the last result sent back to the page.
package org.apache.cordova;

public class CallbackContext {
    private final String callbackId;
    private Object lastResult;
    private boolean success;

    public CallbackContext(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /**
     * Only records the message; Cordova's CallbackContext sends it to the page.
     */
    public void success(String message) {
        lastResult = message;
        success = true;
    }

    public void success() {
        success(null);
    }

    public void error(String message) {
        lastResult = message;
        success = false;
    }

    public Object getLastResult() {
        return lastResult;
    }

    public boolean isSuccess() {
        return success;
    }
}
