package com.obrito.app.ca;

import android.webkit.WebView;

import com.obrito.app.ca.model.OpenNewBusiness;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.uti.JsonUtil;

@JsApi
public class CAJsApi {

    /**
     * Opens the cancel-account page at the "indexUrl" given in the JSON params.
     */
    public static void openNewBusiness(WebView webView, String params) {
        OpenNewBusiness openNewBusiness = JsonUtil.jsonToObject(params, OpenNewBusiness.class);
        CaManager.startCa(webView.getContext(), openNewBusiness.getIndexUrl());
    }
}
