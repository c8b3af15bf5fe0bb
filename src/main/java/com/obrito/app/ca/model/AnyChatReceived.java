/*
 * Holds the page's arguments for a two-way video session: app id, video server address and port,
 * room, and the local and remote user ids. With only getters, the fields are set reflectively, as
 * Gson does by field name, so renaming a field changes which JSON key fills it.
 */
package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * Arguments of openDoubleVideo: video server, room and the two user ids.
 */
public class AnyChatReceived extends JsReceivedMode {
    private String appGuid;
    private int iCurrentChatUserId;
    private int videoRoomId;
    private int videoServerPort;
    private String videoServerIp;
    private int iRemoteUserId;

    public String getAppGuid() {
        return appGuid;
    }

    public int getiCurrentChatUserId() {
        return iCurrentChatUserId;
    }

    public int getVideoRoomId() {
        return videoRoomId;
    }

    public int getVideoServerPort() {
        return videoServerPort;
    }

    public String getVideoServerIp() {
        return videoServerIp;
    }

    public int getiRemoteUserId() {
        return iRemoteUserId;
    }
}
