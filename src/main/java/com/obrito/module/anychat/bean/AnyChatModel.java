/*
 * Holds the video call parameters, storing every field as a string. The numeric fields are written
 * through int setters as decimal text and read back as int through ConvertUtil.toInt. appGuid,
 * callback and videoServer stay plain strings in both directions.
 */
package com.obrito.module.anychat.bean;

import com.obrito.lib.core.uti.ConvertUtil;

public class AnyChatModel {
    private String appGuid;
    private String callback;
    private String empNo;
    private String roomId;
    private String uiType;
    private String userId;
    private String videoPort;
    private String videoServer;

    public int getUiType() {
        // This is the only getter that passes a second argument (1) to ConvertUtil.toInt; the
        // other int getters use the one-argument form.
        return ConvertUtil.toInt(uiType, 1);
    }

    public void setUiType(int uiType) {
        // Stored as decimal text, so setUiType(2) stores "2" and getUiType converts it back to 2.
        this.uiType = String.valueOf(uiType);
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public int getUserId() {
        return ConvertUtil.toInt(userId);
    }

    public void setUserId(int userId) {
        this.userId = String.valueOf(userId);
    }

    public String getAppGuid() {
        return appGuid;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public int getEmpNo() {
        return ConvertUtil.toInt(empNo);
    }

    public void setEmpNo(int empNo) {
        this.empNo = String.valueOf(empNo);
    }

    public String getVideoServer() {
        return videoServer;
    }

    public void setVideoServer(String videoServer) {
        this.videoServer = videoServer;
    }

    public int getVideoPort() {
        return ConvertUtil.toInt(videoPort);
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = String.valueOf(videoPort);
    }

    public int getRoomId() {
        return ConvertUtil.toInt(roomId);
    }

    public void setRoomId(int roomId) {
        this.roomId = String.valueOf(roomId);
    }
}
