package com.obrito.app.ca.model;

/**
 * Wraps JSON text handed to a page handler.
 */
public class CallJsonStr {
    private String jsonStr;

    public CallJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}
