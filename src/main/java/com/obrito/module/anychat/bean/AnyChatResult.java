package com.obrito.module.anychat.bean;

/**
 * Outcome of a two-way video session sent to the page: code and message.
 */
public class AnyChatResult {
    private String code;
    private String message;

    public AnyChatResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
