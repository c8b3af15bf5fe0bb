/*
 * Carries the page's settings for a face check and video recording: licence values and match
 * threshold, cookie and upload addresses, detection and recording options, and the page handler
 * names each result goes to. Only getters exist, so a JSON reader such as Gson fills the fields by
 * name.
 */
package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * Arguments of startSVideoVertify: face check licence and thresholds, upload addresses and the page handlers that receive the results.
 */
public class FaceDetectReceived extends JsReceivedMode {
    /**
     * The implicit no-argument constructor leaves any key the page omits at its Java default: null
     * for text, 0 for the integers, 0.0f for the threshold and false for skipDetect.
     */
    private String authCodeString;
    private String appid;
    private String appSecret;
    private float thresholdValue;
    private String idCardUrl;
    private String cookieDomain;
    private String cookieStr;
    private String uploadPicUrl;
    private String uploadVideoUrl;
    private String imageBase;
    private int livessNumber;
    private String videoMsg;
    private int recordtime;
    private String ipAddress;
    private boolean skipDetect;
    private String bizStr;
    /**
     * These last five fields hold handler names as text, not functions, and each is null when the
     * page names none.
     */
    private String faceDetectCallback;
    private String liveCallback;
    private String uploadPicSuccessFuc;
    private String svideoCallBackStatus;
    private String uploadVideoSucessFuc;

    public String getAuthCodeString() {
        return authCodeString;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public float getThresholdValue() {
        return thresholdValue;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getCookieStr() {
        return cookieStr;
    }

    public String getUploadPicUrl() {
        return uploadPicUrl;
    }

    public String getUploadVideoUrl() {
        return uploadVideoUrl;
    }

    public String getImageBase() {
        return imageBase;
    }

    public int getLivessNumber() {
        return livessNumber;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    public int getRecordtime() {
        return recordtime;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public boolean isSkipDetect() {
        return skipDetect;
    }

    public String getBizStr() {
        return bizStr;
    }

    public String getFaceDetectCallback() {
        return faceDetectCallback;
    }

    public String getLiveCallback() {
        return liveCallback;
    }

    public String getUploadPicSuccessFuc() {
        return uploadPicSuccessFuc;
    }

    public String getSvideoCallBackStatus() {
        return svideoCallBackStatus;
    }

    public String getUploadVideoSucessFuc() {
        return uploadVideoSucessFuc;
    }
}
