/*
 * Lets page script and native code call each other's named handlers with JSON messages. Page
 * messages arrive through a JavaScript interface, move to the UI thread and are routed by
 * dispatchMessage either to a waiting native callback or to a registered handler, whose answer
 * goes back under the page's callback id. Native calls and answers reach the page by evaluating
 * calls to _handleMessageFromJava. The page-side bridge object is injected by script during each
 * load, so a page must wait for it before calling.
 */
package com.obrito.app.ca.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrito.lib.core.CRHAppCore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a message bridge in the WebViewJavascriptBridge style. The page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); native handlers registered by name
 * get the data read into their declared type and answer through a response callback. Native code
 * calls page handlers with callHandler(name, data).
 */
public class WVJBWebView extends WebView {

    private static final String TAG = "WVJBWebView";
    /**
     * The page script calls window.WVJBInterface.onMessage, and bridgeScript builds that call from
     * this constant, so both ends use the same name.
     */
    static final String INTERFACE_NAME = "WVJBInterface";

    private final Gson mGson = new Gson();
    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    /**
     * Native callbacks awaiting a page answer, keyed by callback id; each is removed when its
     * answer arrives, so it runs at most once, and stays if the page never answers.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    /**
     * Pre-incremented, so ids run java_cb_1, java_cb_2 and so on for this view.
     */
    private long mUniqueId = 0;
    private boolean mBridgeInjected;

    /**
     * A native handler of one message name. T is the type the page data is read into.
     */
    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /**
     * Answer to one message.
     */
    public interface WVJBResponseCallback<R> {
        void onResult(R result);
    }

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onMessage(final String message) {
                // JavascriptInterface methods run on a WebView background thread, so the message
                // is posted to the UI thread before it touches the handler maps or the view.
                CRHAppCore.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchMessage(message);
                    }
                });
            }
        }, INTERFACE_NAME);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress at or below 25 is taken as a new page starting and clears the flag; the
                // first report above it injects once. For reports 10, 40, 80, 100 the flag clears
                // at 10, injection runs at 40 and is skipped after.
                if (newProgress <= 25) {
                    mBridgeInjected = false;
                } else if (!mBridgeInjected) {
                    injectBridge();
                }
            }
        });
    }

    void injectBridge() {
        // The flag is set before evaluating so progress reports arriving meanwhile do not inject
        // again.
        mBridgeInjected = true;
        evaluate(bridgeScript());
    }

    static String bridgeScript() {
        // The script returns at once if the bridge object already exists, so a repeat injection
        // keeps the page's handlers and pending callbacks. Page callbacks get ids js_cb_1, js_cb_2
        // and so on, a function passed in place of data becomes the callback, and a
        // WebViewJavascriptBridgeReady event tells the page the bridge is usable.
        return "(function(){if(window.WebViewJavascriptBridge){return;}"
                + "var cbs={},hs={},uid=1;"
                + "function send(m){window." + INTERFACE_NAME + ".onMessage(JSON.stringify(m));}"
                + "window.WebViewJavascriptBridge={"
                + "registerHandler:function(n,h){hs[n]=h;},"
                + "callHandler:function(n,d,c){if(typeof d=='function'){c=d;d=null;}var m={handlerName:n,data:d};"
                + "if(c){var id='js_cb_'+(uid++);cbs[id]=c;m.callbackId=id;}send(m);},"
                + "_handleMessageFromJava:function(m){if(m.responseId){var c=cbs[m.responseId];if(c){c(m.responseData);delete cbs[m.responseId];}return;}"
                + "var r;if(m.callbackId){var cid=m.callbackId;r=function(d){send({responseId:cid,responseData:d});};}"
                + "var h=hs[m.handlerName];if(h){h(m.data,r);}}};"
                + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        // A null name or handler is ignored without error.
        if (handlerName == null || handler == null) {
            return;
        }
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public <R> void callHandler(String handlerName, Object data, WVJBResponseCallback<R> callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        // Null data leaves the key out, so the page handler receives undefined.
        if (data != null) {
            message.add("data", mGson.toJsonTree(data));
        }
        if (callback != null) {
            String callbackId = "java_cb_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, callback);
            message.addProperty("callbackId", callbackId);
        }
        sendToJs(message);
    }

    /**
     * Handles one message from the page: a response to an earlier native call, or a call of a
     * registered handler. Unknown handler names are logged and dropped.
     */
    @SuppressWarnings("unchecked")
    void dispatchMessage(String messageJson) {
        JsonObject message;
        try {
            // Text that is not JSON, or JSON that is not an object, is logged and dropped.
            message = new JsonParser().parse(messageJson).getAsJsonObject();
        } catch (Exception e) {
            Log.e(TAG, "bad message " + messageJson);
            return;
        }
        // Answers are checked first; a message with responseId never reaches a handler even if it
        // also names one.
        if (message.has("responseId")) {
            String responseId = message.get("responseId").getAsString();
            WVJBResponseCallback callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                JsonElement responseData = message.get("responseData");
                // The callback receives null for absent or JSON null data, otherwise a String from
                // toPlain, whatever R it was declared with.
                callback.onResult(responseData == null || responseData.isJsonNull() ? null : toPlain(responseData));
            }
            return;
        }
        String handlerName = message.has("handlerName") ? message.get("handlerName").getAsString() : null;
        WVJBHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            Log.e(TAG, "no handler for " + handlerName);
            return;
        }
        // Without a callbackId the page expects no answer, so the response callback does nothing
        // and handlers may call it regardless.
        final String callbackId = message.has("callbackId") ? message.get("callbackId").getAsString() : null;
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void onResult(Object result) {
                if (callbackId == null) {
                    return;
                }
                JsonObject response = new JsonObject();
                response.addProperty("responseId", callbackId);
                // The result is serialized with Gson; a null result becomes JSON null.
                response.add("responseData", mGson.toJsonTree(result));
                sendToJs(response);
            }
        };
        JsonElement data = message.get("data");
        handler.handler(convertData(handler, data), responseCallback);
    }

    private Object toPlain(JsonElement element) {
        // A JSON string gives its text without quotes, anything else its JSON text: the string
        // "abc" gives abc, the number 5 gives "5", the object {"a":1} gives {"a":1}.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /**
     * Reads the data into the handler's declared first type argument. Text data meant for an
     * object is parsed as JSON first.
     */
    private Object convertData(WVJBHandler handler, JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = dataType(handler);
        if (type == null || type == Object.class) {
            return toPlain(data);
        }
        if (type == String.class) {
            return toPlain(data);
        }
        // Data sent as a JSON string is parsed as JSON text, e.g. the string "{\"type\":\"1\"}"
        // read into a model class; a string that is not valid JSON for the type makes Gson throw
        // here.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return mGson.fromJson(data.getAsString(), type);
        }
        return mGson.fromJson(data, type);
    }

    /**
     * Only interfaces the handler's own class declares are read, so an anonymous new
     * WVJBHandler<ScanIdCardReceived, Object>() {...} gives ScanIdCardReceived, while a raw
     * implementation or one inherited from a superclass gives null.
     */
    static Type dataType(WVJBHandler handler) {
        for (Type type : handler.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == WVJBHandler.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return null;
    }

    private void sendToJs(JsonObject message) {
        evaluate("WebViewJavascriptBridge._handleMessageFromJava(" + message.toString() + ");");
    }

    private void evaluate(final String script) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        };
        // WebView calls such as evaluateJavascript must run on the UI thread; on it the script
        // runs at once, elsewhere it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            CRHAppCore.runUIThread(runnable);
        }
    }
}
