package com.wellebex.winner.business.webview;

import com.wellebex.common.json.JSONObject;

/**
 * Takes over a forward call of the page; returns true when it handled the call.
 */
public interface JsFunctionListener {
    boolean onJsFunction(JsFunction jsFunction, String type, JSONObject parameterJson);
}
