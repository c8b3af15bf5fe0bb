package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * Arguments of startIDCardOcr: mode 1 album, 2 photo, 3 live scan; type 1 front, 2 back.
 */
public class ScanIdCardReceived extends JsReceivedMode {
    private String mode;
    private String type;

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }
}
