/*
 * Holds the name of a JavaScript callback and calls it in a WebView that is held only weakly.
 * apply turns each argument into a string and passes them to JSUtil.callJSFunc. After one call it
 * refuses further calls unless setPermanent(true) was set first.
 */
package com.obrito.lib.core.jsbridge;

import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.JsonUtil;

import java.lang.ref.WeakReference;

public class JsCallBack {

  private String callBack;
  private boolean mCouldGoOn = true;
  /**
   * Set by setPermanent: 1 lets apply run again after a call, 0 makes the first call the last.
   */
  private int mIsPermanent;

  private WeakReference<WebView> mWebViewRef;

  public JsCallBack(String callBack) {
    this.callBack = callBack;
  }

  public JsCallBack(WebView webView, String callBack) {
    this.mWebViewRef = new WeakReference<>(webView);
    this.callBack = callBack;
  }

  protected void setWebView(WebView jsWebView) {
    this.mWebViewRef = new WeakReference<>(jsWebView);
  }

  public void apply(Object... args) {
    if (!mCouldGoOn) {
      CoreLogUtil.e("the JsCallback has already been used and is not permanent");
      return;
    }
    if (mWebViewRef.get() == null) {
      CoreLogUtil.e("the WebView related to the JsCallback has been recycled");
      return;
    }
    // Only String arguments are passed as is; null and every other object, boxed numbers included,
    // go through Gson, so 5 becomes "5" and a map becomes a JSON text.
    String[] params = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null || !(arg.getClass().isPrimitive() || arg.getClass() == String.class)) {
        params[i] = JsonUtil.mGson.toJson(arg);
      } else {
        params[i] = String.valueOf(arg);
      }
    }
    JSUtil.callJSFunc(mWebViewRef.get(),callBack, params);
    // Decides after the call whether later calls may go on.
    mCouldGoOn = mIsPermanent > 0;
  }

  protected void setPermanent(boolean value) {
    mIsPermanent = value ? 1 : 0;
  }
}
