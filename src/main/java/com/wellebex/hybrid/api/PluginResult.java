/*
 * Carries a native call's outcome back to script as JSON text. The status is sent as its enum
 * ordinal, a message is only a JSONObject, a String or null, and the keep-callback flag is the
 * only field that can change.
 */
package com.wellebex.hybrid.api;

import org.json.JSONObject;

/**
 * Result of a native call made from script: a status, an optional JSON message, and whether the
 * script side should keep its callback for further results.
 */
public class PluginResult {

    /**
     * Ordinals are the numbers the script sees, e.g. OK is 1 and ERROR is 9, so inserting or
     * reordering constants changes them.
     */
    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    /**
     * Shared instances: setKeepCallback ignores them, so their flag stays false for every user.
     */
    public static final PluginResult OK = new PluginResult(Status.OK);
    public static final PluginResult JSON_EXCEPTION = new PluginResult(Status.JSON_EXCEPTION);

    private final Status status;
    private final Object message;
    private boolean keepCallback;

    public PluginResult(Status status) {
        // The Object cast picks the private constructor, since a bare null would match both the
        // JSONObject and String overloads.
        this(status, (Object) null);
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, (Object) message);
    }

    public PluginResult(Status status, String message) {
        this(status, (Object) message);
    }

    private PluginResult(Status status, Object message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public Object getMessage() {
        return message;
    }

    public boolean isOk() {
        return status == Status.OK || status == Status.NO_RESULT;
    }

    public void setKeepCallback(boolean keepCallback) {
        if (this == OK || this == JSON_EXCEPTION) {
            return;
        }
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    /** {"status":n,"message":...,"keepCallback":b} as handed to the script. */
    public String getJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status.ordinal());
            // JSONObject.NULL keeps the key present with a null value; putting a Java null would
            // leave the key out.
            json.put("message", message == null ? JSONObject.NULL : message);
            json.put("keepCallback", keepCallback);
        } catch (org.json.JSONException ignored) {
            // only finite values are put
        }
        return json.toString();
    }
}
