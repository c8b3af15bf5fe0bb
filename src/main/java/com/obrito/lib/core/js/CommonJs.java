/*
 * Registers a takeIdCard JS entry whose WebView-first signature and @Sign model parameter follow
 * the form JSMethod expects.
 */
package com.obrito.lib.core.js;

import android.webkit.WebView;

import com.obrito.lib.core.js.model.TakeIdCardModel;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.jsbridge.annotation.Sign;

@JsApi
public class CommonJs {

    public void takeIdCard(WebView webView, @Sign TakeIdCardModel takeIdCardModel) {

    }


}
