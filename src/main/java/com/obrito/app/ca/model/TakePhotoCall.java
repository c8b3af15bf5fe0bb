package com.obrito.app.ca.model;

/**
 * Answer to takePhoto: the picture type and the picture as Base64 text.
 */
public class TakePhotoCall {
    private String type;
    private String base64;

    public TakePhotoCall(String type, String base64) {
        this.type = type;
        this.base64 = base64;
    }

    public String getType() {
        return type;
    }

    public String getBase64() {
        return base64;
    }
}
