package com.obrito.app.ca.model;

/**
 * Answer to openDoubleVideo: outcome code and the two values the video module reports.
 */
public class AnyChatCall {
    private int chatType;
    private String chatCode;
    private String data;

    public AnyChatCall(int chatType, String chatCode, String data) {
        this.chatType = chatType;
        this.chatCode = chatCode;
        this.data = data;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatCode() {
        return chatCode;
    }

    public String getData() {
        return data;
    }
}
