/*
 * Process-wide registry that maps JS call signs to Java methods. Public APIs are registered once
 * per class into one map shared by every page. WebView-specific APIs go into a separate map per
 * WebView, which unRegisterJsApi drops. loadJsMethods builds a JSMethod for each declared method,
 * skipping non-bridge methods and rejecting duplicate signs. registerWebView installs an
 * InjectedChromeClient under the current injected name, and runInUIThread is the main-thread hop
 * that JSMethod.invoke uses.
 */
package com.obrito.lib.core.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.interfaces.ProgressChangListener;
import com.obrito.lib.core.jsbridge.util.JsBridgeLogUtil;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JsBridgeManager {

    // Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    private static JsBridgeManager bridge = new JsBridgeManager();

    // Read when registerWebView runs, so a new name must be set before a WebView is registered for
    // it to apply to that WebView.
    private String mJsInjectedName = "jtoJHandle";

    public static JsBridgeManager getInstance() {
        return bridge;
    }


    /**
     * 所有页面都可使用的方法，按 sign 存放
     */
    final Map<String, JSMethod> jsPublicMethodCache = new ConcurrentHashMap<>();


    /**
     * 每个 WebView 私有的方法，按 sign 存放
     */
    final Map<WebView, Map<String, JSMethod>> jsPrivateMethodCache = new ConcurrentHashMap<>();


    /**
     * 每个类只注册一个实例
     */
    private final Map<Class, Object> jsApiClassCache = new ConcurrentHashMap<>();


    public void setJsInjectedName(String jsInjectedName) {
        mJsInjectedName = jsInjectedName;
    }

    public String getJsInjectedName() {
        return mJsInjectedName;
    }


    JSMethod getJsPublicMethod(String sign) {
        return jsPublicMethodCache.get(sign);
    }


    // Returns null when the WebView has no private map or when the sign is absent from it.
    JSMethod getPrivateMethod(WebView webView, String sign) {
        Map<String, JSMethod> webViewMethodMap = jsPrivateMethodCache.get(webView);
        JSMethod jsMethod = null;
        if (webViewMethodMap != null) {
            jsMethod = webViewMethodMap.get(sign);
        }

        return jsMethod;
    }

    /**
     * 反射获得 WebView 内部方法
     *
     * @param <T>     the type parameter
     * @param webView the web view
     * @param apiImpl the apiImpl
     */
    public <T> void registerJsApi(WebView webView, T apiImpl) {
        if (webView == null) {
            throw new JsBridgeException(" registerJsApi param tag is null");
        }
        // The lock keeps two concurrent registrations for the same WebView from each creating a
        // map, with one overwriting the other.
        synchronized (jsPrivateMethodCache) {
            Map<String, JSMethod> sSignCache;
            if (jsPrivateMethodCache.containsKey(webView)) {
                sSignCache = jsPrivateMethodCache.get(webView);
            } else {
                sSignCache = new ConcurrentHashMap<>();
                jsPrivateMethodCache.put(webView, sSignCache);
            }

            // Only methods declared by the impl's own class are scanned; inherited ones are not.
            loadJsMethods(sSignCache, apiImpl.getClass().getDeclaredMethods(), apiImpl, true);
        }


    }

    /**
     * 反注册
     *
     * @param webview the web view
     */
    public void unRegisterJsApi(WebView webview) {
        if (webview == null) {
            throw new JsBridgeException(" registerJsApi param WebView is null");
        }
        jsPrivateMethodCache.remove(webview);
    }

    /**
     * 注册一些普通的 方法，也就是所有页面都可使用的
     *
     * @param <T>   the type parameter
     * @param klass the api instance
     */
    public <T> void registerJsApi(T klass) {
        Class<?> klassClasz = klass.getClass();
        synchronized (jsApiClassCache) {
            // A second instance of a class that is already registered is silently ignored, and
            // that class's methods keep pointing at the first instance.
            if (jsApiClassCache.containsKey(klassClasz)) {
                return;
            }
            jsApiClassCache.put(klassClasz, klass);
            loadJsMethods(jsPublicMethodCache, klass.getClass().getDeclaredMethods(), klass, false);
        }
    }

    /**
     * 为 WebView 设置注入 js 的 WebChromeClient
     *
     * @param webView the web view
     */
    public void registerWebView(WebView webView, ProgressChangListener changListener) {
        webView.setWebChromeClient(new InjectedChromeClient(mJsInjectedName, changListener));
    }


    private void loadJsMethods(Map<String, JSMethod> methodMap, Method[] methods, Object tag, boolean isPrivate) {
        if (methods != null && methods.length != 0) {
            for (Method m : methods) {
                JSMethod jsMethod = new JSMethod.Builder(m, tag)
                        .setPrivate(isPrivate)
                        .build();
                if (jsMethod == null) {
                    JsBridgeLogUtil.e("none sign " + m);
                    continue;
                }

                String signKey = jsMethod.getSign();

                // A duplicate sign throws, and methods added before the throw stay in the map.
                if (methodMap.containsKey(signKey)) {
                    throw new JsBridgeException(String.format(Locale.CHINESE, "%s sign %s is exist", m.getName(), signKey));
                }
                JsBridgeLogUtil.d("add method ClassName:" + tag.getClass() + " Sign:" + jsMethod.getSign());
                methodMap.put(jsMethod.getSign(), jsMethod);
            }
        }
    }






    public static void runInUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }


}
