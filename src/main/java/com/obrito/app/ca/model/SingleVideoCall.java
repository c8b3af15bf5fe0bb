package com.obrito.app.ca.model;

/**
 * Result of a one-way video recording, sent to the page's finishSVideo handler.
 */
public class SingleVideoCall {
    private String result;

    public SingleVideoCall(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
