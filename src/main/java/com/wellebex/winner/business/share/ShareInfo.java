package com.wellebex.winner.business.share;

/**
 * What a page asks to share: title, digest and link, and the page callback to run afterwards.
 */
public class ShareInfo {
    private String title;
    private String digest;
    private String url;
    private int callbackCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCallbackCode() {
        return callbackCode;
    }

    public void setCallbackCode(int callbackCode) {
        this.callbackCode = callbackCode;
    }
}
