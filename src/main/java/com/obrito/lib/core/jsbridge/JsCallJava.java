/*
 * Bridges page JavaScript to Java through prompt(). The constructor builds the script that defines
 * the JS side, and the host loads getPreloadInterfaceJS into the page. The text each prompt
 * carries is passed to call, whose JSON reply becomes the prompt's return value. The script throws
 * in JS unless the reply's code is 200, so Java errors reach the page as exceptions.
 */
package com.obrito.lib.core.jsbridge;

import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.model.ReceivedModel;
import com.obrito.lib.core.jsbridge.util.JsBridgeLogUtil;
import com.obrito.lib.core.uti.JsonUtil;

import org.json.JSONObject;

/**
 * Both ends of the prompt bridge. The injected script defines window[injectedName].call(method,
 * args...), which sends {"method","types","args"} through prompt(); call() looks the sign up among
 * the WebView's private methods first, then the public ones, and invokes it.
 */
public class JsCallJava {

    private final String mInjectedName;
    private final String mPreloadInterfaceJS;

    public JsCallJava(String injectedName) {
        mInjectedName = injectedName;
        // The guard at the start keeps a second injection from replacing an object the page
        // already has. types records the typeof of each argument; for example call("m", 1, "x")
        // sends types ["number","string"].
        mPreloadInterfaceJS = "javascript:(function(b){"
                + "if(b." + injectedName + "){return;}"
                + "b." + injectedName + "={call:function(){"
                + "var f=Array.prototype.slice.call(arguments,0);"
                + "if(f.length<1){throw'" + injectedName + " call error, message:miss method name';}"
                + "var m=f.shift(),t=[],a=[];"
                + "for(var i=0;i<f.length;i++){var y=typeof f[i];t.push(y);a.push(f[i]);}"
                + "var r=prompt(JSON.stringify({method:m,types:t,args:a}));"
                + "var o=JSON.parse(r);"
                + "if(o.code!=200){throw'" + injectedName + " call error, code:'+o.code+', message:'+o.result;}"
                + "return o.result;}};"
                + "})(window);";
    }

    public String getInjectedName() {
        return mInjectedName;
    }

    public String getPreloadInterfaceJS() {
        return mPreloadInterfaceJS;
    }

    /**
     * Returns {"code":200,"result":...} on success, or code 500 with the error message.
     */
    public String call(WebView webView, String jsonStr) {
        try {
            ReceivedModel model = JsonUtil.jsonToObject(jsonStr, ReceivedModel.class);
            if (model == null || model.getMethod() == null) {
                return getReturn(500, "call data empty");
            }
            String sign = model.getSign();
            JsBridgeManager manager = JsBridgeManager.getInstance();
            // Private methods of this WebView are looked up first, so they win over a public
            // method with the same sign.
            JSMethod method = manager.getPrivateMethod(webView, sign);
            if (method == null) {
                method = manager.getJsPublicMethod(sign);
            }
            if (method == null) {
                JsBridgeLogUtil.e("not found method " + sign);
                return getReturn(500, "not found method(" + sign + ")");
            }
            Object result = method.invoke(webView, model.getParams());
            return getReturn(200, result);
        } catch (Exception e) {
            JsBridgeLogUtil.e("call error " + e);
            return getReturn(500, "call error " + e.getMessage());
        }
    }

    /**
     * Strings are quoted and escaped as JSON, null becomes a bare null, and anything else is
     * written with String.valueOf. For example "ok" gives {"code":200,"result":"ok"} and 5 gives
     * {"code":200,"result":5}.
     */
    private static String getReturn(int code, Object result) {
        String value;
        if (result == null) {
            value = "null";
        } else if (result instanceof String) {
            value = JSONObject.quote((String) result);
        } else {
            value = String.valueOf(result);
        }
        return "{\"code\":" + code + ",\"result\":" + value + "}";
    }
}
