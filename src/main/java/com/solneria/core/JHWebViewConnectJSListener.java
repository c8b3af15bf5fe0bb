package com.solneria.core;

import android.support.annotation.Keep;

import java.util.Map;

/**
 * Told of page messages that neither the activity nor the web callbacks handle.
 */
@Keep
public interface JHWebViewConnectJSListener {
    void onConnectJS(String type, String message, Map<String, Object> param);
}
