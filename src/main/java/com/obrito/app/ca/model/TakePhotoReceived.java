package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * Arguments of the takePhoto call: picture type and whether to use the camera or the album.
 */
public class TakePhotoReceived extends JsReceivedMode {
    private String type;
    private boolean photo;
    private boolean ablum;

    public String getType() {
        return type;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isAblum() {
        return ablum;
    }
}
