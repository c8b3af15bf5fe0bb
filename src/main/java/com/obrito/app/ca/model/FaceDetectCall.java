package com.obrito.app.ca.model;

/**
 * Outcome of a face check: error code and message.
 */
public class FaceDetectCall {
    private String error;
    private String msg;

    public FaceDetectCall(String error, String msg) {
        this.error = error;
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
