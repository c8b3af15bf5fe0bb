package com.obrito.app.ca.model;

import com.obrito.app.ca.jsbridge.JsReceivedMode;

/**
 * Arguments of openTripartiteLinks: the parameters broadcast to the host app.
 */
public class OpenTripartiteLinksReceived extends JsReceivedMode {
    private String params;

    public String getParams() {
        return params;
    }
}
