/*
 * Carries the parameters of a single-party video recording request from the JavaScript bridge as
 * eight String properties. Each property has a plain getter and setter, with no validation or
 * conversion. Values such as recordTime and playFlag stay strings here, so any parsing into
 * numbers or flags happens wherever they are read. These fields are added on top of the members
 * inherited from JsReceivedMode.
 */
package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * 录制单方视频 jsbridge 入口参数封装
 */

public class SingleVideoReceived extends JsReceivedMode {

    private String bizStr;
    /**
     * Stored exactly as received; no unit or range check is made here.
     */
    private String recordTime;
    private String decibelStr;
    private String msgStr;
    private String uploadVideoUrl;
    /**
     * cookieDomain and cookieStr are held separately from uploadVideoUrl; nothing in this class
     * ties the cookie to the URL's host.
     */
    private String cookieDomain;
    private String cookieStr;
    private String playFlag;

    public String getBizStr() {
        return bizStr;
    }

    public void setBizStr(String bizStr) {
        this.bizStr = bizStr;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getDecibelStr() {
        return decibelStr;
    }

    public void setDecibelStr(String decibelStr) {
        this.decibelStr = decibelStr;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public String getUploadVideoUrl() {
        return uploadVideoUrl;
    }

    public void setUploadVideoUrl(String uploadVideoUrl) {
        this.uploadVideoUrl = uploadVideoUrl;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public String getCookieStr() {
        return cookieStr;
    }

    public void setCookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }
}
