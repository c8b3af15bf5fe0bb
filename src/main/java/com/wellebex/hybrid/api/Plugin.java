package com.wellebex.hybrid.api;

import com.wellebex.hybrid.HybridView;

/**
 * Native side of a script call. Results go back to the script through the page's callback
 * function, named by the call's callback id.
 */
public class Plugin {

    private final HybridView view;

    public Plugin(HybridView view) {
        this.view = view;
    }

    public HybridView getView() {
        return view;
    }

    public void success(PluginResult result, String callbackId) {
        sendResult(result, callbackId);
    }

    public void error(PluginResult result, String callbackId) {
        sendResult(result, callbackId);
    }

    /** Calls hybrid.callback(callbackId, result) in the page. */
    public void sendResult(PluginResult result, String callbackId) {
        if (view == null || callbackId == null) {
            return;
        }
        view.sendJavascript("if(window.hybrid&&hybrid.callback){hybrid.callback("
                + org.json.JSONObject.quote(callbackId) + "," + result.getJSONString() + ");}");
    }
}
