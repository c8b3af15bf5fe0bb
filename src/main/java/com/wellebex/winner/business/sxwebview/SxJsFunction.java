/*
 * Exposes forward to page JavaScript. It decodes a JSON command, offers it first to the optional
 * listener, and otherwise handles it by "type": navigating to a native page, building a callback
 * script with the phone number or the stock trade login state and posting it to the UI thread,
 * opening a URL, or opening the PDF screen. For navigation, a JavaScript callback becomes a script
 * string stored in a static map under a fresh integer code. The native page carries that code, and
 * SxWinnerHtmlActivity later fetches the script through getJsCallbackFunction.
 */
package com.wellebex.winner.business.sxwebview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.center.CenterControlData;
import com.wellebex.winner.business.center.CenterControlNavigator;
import com.wellebex.winner.business.pdf.PDFViewActivity;

/**
 * Html与Native的JS桥
 */
public class SxJsFunction {
    private Activity mActivity;
    private SxJsFunctionListener listener;
    WebView mWebView;

    /**
     * Returned when a command names no callback; handed-out codes start above 1024, so they never
     * equal it.
     */
    public static int CALLBACK_CODE_NULL = -1;
    /**
     * Static, so codes and scripts are shared by every bridge instance; the code shown here never
     * removes an entry.
     */
    static SparseArray<String> jsCallbackMap = new SparseArray<String>();// js回调
    static int CALLBACK_CODE_BASIC = 1024;

    public SxJsFunction(Activity activity, WebView webView) {
        super();
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public void setJsFunctionListener(SxJsFunctionListener listener) {
        this.listener = listener;
    }

    /**
     * JavaScript calls this off the UI thread, which is why the UI work below goes through
     * runOnUiThread.
     */
    @JavascriptInterface
    public void forward(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String type = null;
            if (json.has("type")) {
                type = json.getString("type");
            }
            if (type != null)
                if (listener == null || !listener.onJsFunction(this, type, json)) {
                    if ("1".equals(type)) {
                        String callbackStr = JSONUtils.getString(json, "pageId");
                        String param = JSONUtils.getString(json, "param");
                        String evt = "native://" + callbackStr + "?" + param;
                        int callbackCode = createCallBack(json);
                        CenterControlData data = new CenterControlData();
                        data.setEvt(evt);
                        // The code is attached only when the command named a callback.
                        if (callbackCode != CALLBACK_CODE_NULL) {
                            data.setCallbackCode(callbackCode);
                        }
                        CenterControlNavigator.navigate(data, mActivity);
                    } else if ("3".equals(type)) {
                        String callbackStr = JSONUtils.getString(json, "callback");
                        String mobile="";
                        // A number is returned only when the profile needs no completing;
                        // otherwise the callback gets an empty mobile.
                        if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                             mobile = HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone();
                            if(Tools.isEmpty(mobile)||!Tools.isNum(mobile)||mobile.length()>11) { //手机号为空或者非数字或者超过11位都赋空值
                                mobile="";
                            }
                        }
                        String fullStr = createCallBackJsonStr(callbackStr, "mobile", mobile);
                        mActivity.runOnUiThread(new JsLoadUrlRunnable(this, fullStr));
                    } else if ("4".equals(type)) {
                        String callbackStr = JSONUtils.getString(json, "callback");
                        boolean isLogin = false;
                        // Logged in means at least one trade session is of stock type.
                        for (Session session : HsConfiguration.getInstance().getTradeConfig().getSessions()) {
                            if (session.isStockType()) {
                                isLogin = true;
                                break;
                            }
                        }
                        String fullStr = createCallBackJsonStr(callbackStr, "tradeLogin", isLogin);
                        mActivity.runOnUiThread(new JsLoadUrlTask(this, fullStr));
                    } else if ("6".equals(type)) { // 按url跳转
                        String url = JSONUtils.getString(json, "url");
                        String title = JSONUtils.getString(json, "title");
                        CenterControlData data = new CenterControlData();
                        // The url is passed unchanged as the navigation event.
                        data.setEvt(url);
                        CenterControlNavigator.navigate(data, mActivity);
                    } else if ("7".equals(type)) { // 打开PDF页面
                        String url = JSONUtils.getString(json, "url");
                        String title = JSONUtils.getString(json, "title");
                        Intent intent = new Intent(mActivity, PDFViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        mActivity.startActivity(intent);
                    }
                }
        } catch (JSONException e) {
            // Malformed JSON is only logged and JavaScript gets no reply.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    /**
     * Registers a JavaScript callback and returns its code, or CALLBACK_CODE_NULL when "callback"
     * is empty. The counter is pre-incremented, so the first code is 1025: callback "done" with
     * callbackParam "1" stores "javascript:done(1);" under it.
     */
    static int createCallBack(JSONObject json) {
        String func = JSONUtils.getString(json, "callback");
        int CALLBACK_CODE;
        if (Tools.isEmpty(func)) {
            CALLBACK_CODE = CALLBACK_CODE_NULL;
        } else {
            String param = JSONUtils.getString(json, "callbackParam");
            String callbackStr = createCallBackStr(func, param);
            CALLBACK_CODE = ++CALLBACK_CODE_BASIC;
            jsCallbackMap.put(CALLBACK_CODE_BASIC, callbackStr);
        }
        return CALLBACK_CODE;
    }

    private static String createCallBackStr(String func, String param) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(func);
        builder.append("(");
        // An empty param gives an argument-less call such as javascript:done();.
        if (!TextUtils.isEmpty(param))
            builder.append(param);
        builder.append(");");
        return builder.toString();
    }

    /**
     * Passes one key and value wrapped in a JSON object as the single argument, so func "cb" with
     * "tradeLogin" and true calls cb with that object's JSON text; an empty func gives an empty
     * string.
     */
    private String createCallBackJsonStr(String func, String key, Object value) {
        String str = "";
        if (!Tools.isEmpty(func)) {
            JSONObject json = new JSONObject();
            JSONUtils.put(json, key, value);
            str = "javascript:" + func + "(" + json.toString() + ");";
        }
        return str;
    }

    /**
     * SparseArray returns null for a code that was never registered.
     */
    public String getJsCallbackFunction(int callbackCode) {
        String jsCallbackScript = jsCallbackMap.get(callbackCode);
        return jsCallbackScript;
    }
}
