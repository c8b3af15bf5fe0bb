package com.wellebex.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * WebView for hybrid pages. Script calls window.hybridNative.exec(action, argsJson, callbackId);
 * when the view sits in a {@link HybridActivity}, the call goes to its public method of that
 * name, and the result comes back as JSON text.
 */
public class HybridView extends WebView {

    public static final String JS_INTERFACE = "hybridNative";

    private final Plugin plugin;

    public HybridView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plugin = new Plugin(this);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), JS_INTERFACE);
    }

    public Plugin getPlugin() {
        return plugin;
    }

    /** Runs the script on the UI thread. */
    public void sendJavascript(final String script) {
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** Goes back in the page history; false when there is none. */
    public boolean backHistory() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Runs one script call. */
    public PluginResult exec(String action, JSONArray args, String callbackId) {
        Context context = getContext();
        if (context instanceof HybridActivity) {
            return ((HybridActivity) context).exec(action, args, callbackId, plugin);
        }
        return new PluginResult(PluginResult.Status.INVALID_ACTION);
    }

    final class Bridge {
        @JavascriptInterface
        public String exec(String action, String argsJson, String callbackId) {
            JSONArray args;
            try {
                args = new JSONArray(argsJson == null || argsJson.length() == 0 ? "[]" : argsJson);
            } catch (JSONException e) {
                return PluginResult.JSON_EXCEPTION.getJSONString();
            }
            return HybridView.this.exec(action, args, callbackId).getJSONString();
        }
    }

    /** The activity showing this view, if any. */
    public Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }
}
