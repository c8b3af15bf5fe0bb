/*
 * Hosts web pages and turns their JSON messages into calls on the registered callbacks. A page's
 * call on the jinhuiApp interface reaches JHJavaScriptInterface, which is given jsHandler; that
 * handler runs on the main looper and passes MSG_JS messages to dispatchJsMessage, which parses
 * the JSON and routes by type. The callbacks and listener come from JHWebInterfaceManager, and the
 * home page address from JHWebViewManager. Page start and finish go to the handler given to
 * setHandler, and are dropped until one is set.
 */
package com.solneria.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solneria.util.webview.JHJavaScriptInterface;
import com.solneria.util.webview.JHWebChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * WebView of the wealth pages. Page messages sent through the "jinhuiApp" interface as JSON
 * {"type","message","param"} go to the host: "finish" closes the hosting activity, "orientation"
 * turns it, and anything else goes to the registered web callbacks and the JS listener. Page start
 * and finish are told to the host handler as 80002 and 80003.
 */
@Keep
public class JHWebView extends WebView {
    public static final String JS_INTERFACE_NAME = "jinhuiApp";
    /**
     * Only jsHandler acts on this code; it ignores every other what.
     */
    public static final int MSG_JS = 80000;
    public static final int MSG_PAGE_START = 80002;
    public static final int MSG_PAGE_FINISH = 80003;

    private Handler hostHandler;
    /**
     * False by default, so links load inside this view until setOpenNewPage(true).
     */
    private boolean openNewPage;
    private final JHWebChromeClient jhWebChromeClient = new JHWebChromeClient();

    private final Handler jsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_JS) {
                // String.valueOf turns a null obj into "null", which fails to parse and is then
                // ignored.
                dispatchJsMessage(String.valueOf(msg.obj));
            }
        }
    };

    public JHWebView(Context context) {
        super(context);
        init();
    }

    public JHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new JHJavaScriptInterface(jsHandler), JS_INTERFACE_NAME);
        setWebChromeClient(jhWebChromeClient);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens a new activity only for a different http or https address; the same
                // address, or a scheme such as tel:, gets the default handling. Returning true
                // keeps this view on its current page.
                if (openNewPage && !TextUtils.equals(url, view.getUrl()) && url.startsWith("http")) {
                    JHWebActivity.startActivity(getContext(), url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                notifyHost(MSG_PAGE_START);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyHost(MSG_PAGE_FINISH);
            }
        });
    }

    private void notifyHost(int what) {
        if (hostHandler != null) {
            hostHandler.sendEmptyMessage(what);
        }
    }

    public void setHandler(Handler handler) {
        this.hostHandler = handler;
    }

    /**
     * When true, links to other pages open in a new JHWebActivity.
     */
    public void setOpenNewPage(boolean openNewPage) {
        this.openNewPage = openNewPage;
    }

    public JHWebChromeClient getJhWebChromeClient() {
        return jhWebChromeClient;
    }

    /**
     * An empty url means the configured home page; params are added to the query.
     */
    public String resetUrl(String url, HashMap<String, Object> params) {
        // A null base url becomes "" so the builder below never sees null.
        String result = TextUtils.isEmpty(url) ? JHWebViewManager.getInstance().getBaseUrl() : url;
        if (result == null) {
            result = "";
        }
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder(result);
            builder.append(result.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (!first) {
                    builder.append('&');
                }
                builder.append(android.net.Uri.encode(entry.getKey())).append('=')
                        .append(android.net.Uri.encode(String.valueOf(entry.getValue())));
                first = false;
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Tells the page whether the host can go back (1) or not (0), through the canBack cookie.
     */
    public void loadHtmlCanBack(int canBack) {
        String url = JHWebViewManager.getInstance().getBaseUrl();
        // The cookie goes on the home page address, not on the current url, and nothing is set
        // while no home page is configured.
        if (!TextUtils.isEmpty(url)) {
            CookieManager.getInstance().setCookie(url, "canBack=" + canBack);
        }
    }

    void dispatchJsMessage(String json) {
        String type;
        String message;
        Map<String, Object> param = new HashMap<>();
        try {
            // Malformed JSON drops the whole message, so no callback or listener hears of it.
            JSONObject object = new JSONObject(json);
            // optString gives "" for a missing type, which falls through to the last branch.
            type = object.optString("type");
            message = object.optString("message");
            JSONObject paramObject = object.optJSONObject("param");
            if (paramObject != null) {
                Iterator<String> keys = paramObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are kept as the JSON parser gives them, so nested objects and arrays
                    // stay JSONObject and JSONArray.
                    param.put(key, paramObject.opt(key));
                }
            }
        } catch (JSONException e) {
            return;
        }
        JHWebInterfaceManager manager = JHWebInterfaceManager.getInstance();
        // "finish" and "orientation" go only to the activity callback, and are dropped when none
        // is set.
        if ("finish".equals(type)) {
            if (manager.getJhActivityCallBack() != null) {
                manager.getJhActivityCallBack().finishActivity(type, param);
            }
        } else if ("orientation".equals(type)) {
            if (manager.getJhActivityCallBack() != null) {
                manager.getJhActivityCallBack().changeOrientation(message);
            }
        } else if ("refresh".equals(type)) {
            // "refresh" reaches every web callback but not the JS listener.
            for (JHWebCallBack callBack : manager.getJHWebCallBackList()) {
                callBack.refresh();
            }
        } else {
            for (JHWebCallBack callBack : manager.getJHWebCallBackList()) {
                // Passes this view's id so a callback serving several views can tell which one
                // spoke.
                callBack.thirdCallBack(getId(), type, message, param);
            }
            if (manager.getJHWebViewListener() != null) {
                manager.getJHWebViewListener().onConnectJS(type, message, param);
            }
        }
    }
}
