// Stand-in for the cloudwalk face liveness SDK: settings of one liveness check, set in a chain.
package cn.cloudwalk.libproject;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LiveBuilder {
    private final Activity activity;
    private List<Integer> lives = new ArrayList<>();
    private int liveCount;
    private boolean randomOrder;
    private boolean showTips;
    private int failTimes;
    private String licence;
    private String appId;
    private String appSecret;
    private float score;
    private String idCardUrl;
    private String cookieDomain;
    private String cookieStr;
    private String faceUploadUrl;
    private String uploadVideoUrl;
    private boolean resultPage;
    private String idCardBase64;
    private String recordTips;
    private int recordTime;
    private String faceServerUrl;
    private boolean skipDetect;
    private String publicFilePath;
    private int statusBarColor;
    private String bizStr;
    private String faceDetectCallback;
    private String liveCallback;

    public LiveBuilder(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public LiveBuilder setLicence(String licence) {
        this.licence = licence;
        return this;
    }

    public LiveBuilder appId(String appId) {
        this.appId = appId;
        return this;
    }

    public LiveBuilder appSecert(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public LiveBuilder score(float score) {
        this.score = score;
        return this;
    }

    public LiveBuilder IDCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
        return this;
    }

    public LiveBuilder cookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
        return this;
    }

    public LiveBuilder cookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
        return this;
    }

    public LiveBuilder faceUploadUrl(String faceUploadUrl) {
        this.faceUploadUrl = faceUploadUrl;
        return this;
    }

    public LiveBuilder uploadVideoUrl(String uploadVideoUrl) {
        this.uploadVideoUrl = uploadVideoUrl;
        return this;
    }

    public LiveBuilder isResultPage(boolean resultPage) {
        this.resultPage = resultPage;
        return this;
    }

    public LiveBuilder IDCardBase64(String idCardBase64) {
        this.idCardBase64 = idCardBase64;
        return this;
    }

    public LiveBuilder recordTips(String recordTips) {
        this.recordTips = recordTips;
        return this;
    }

    public LiveBuilder recordTime(int recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public LiveBuilder faceServerUrl(String faceServerUrl) {
        this.faceServerUrl = faceServerUrl;
        return this;
    }

    public LiveBuilder setSkipDetect(boolean skipDetect) {
        this.skipDetect = skipDetect;
        return this;
    }

    public LiveBuilder setPublicFilePath(String publicFilePath) {
        this.publicFilePath = publicFilePath;
        return this;
    }

    public LiveBuilder statusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public LiveBuilder setBizStr(String bizStr) {
        this.bizStr = bizStr;
        return this;
    }

    public LiveBuilder setFaceDetectCallback(String faceDetectCallback) {
        this.faceDetectCallback = faceDetectCallback;
        return this;
    }

    public LiveBuilder setLiveCallback(String liveCallback) {
        this.liveCallback = liveCallback;
        return this;
    }

    public LiveBuilder setLives(List<Integer> lives, int liveCount, boolean randomOrder, boolean showTips, int failTimes) {
        this.lives = lives == null ? new ArrayList<Integer>() : lives;
        this.liveCount = liveCount;
        this.randomOrder = randomOrder;
        this.showTips = showTips;
        this.failTimes = failTimes;
        return this;
    }

    public List<Integer> getLives() {
        return lives;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public String getBizStr() {
        return bizStr;
    }

    public float getScore() {
        return score;
    }

    public LiveManager build() {
        return LiveManager.getInstance().with(this);
    }
}
