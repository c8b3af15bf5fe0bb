/*
 * Launches one of two cancel-account activities after storing the target URL in the shared static
 * field CommonConstant.CANCEL_ACCOUNT_IP. Each call overwrites that field, so it always holds the
 * URL from the most recent launch.
 */
package com.obrito.app.ca;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.obrito.app.ca.activity.CFUnRegisterActivity;
import com.obrito.app.ca.activity.UnRegisterActivity;
import com.obrito.app.ca.model.OpenNewBusiness;
import com.obrito.lib.core.uti.JsonUtil;

public class CaManager {
    public static void startCaiFuCa(Context context, String url) {
        CommonConstant.CANCEL_ACCOUNT_IP = url;
        Intent intent = new Intent(context, CFUnRegisterActivity.class);
        context.startActivity(intent);
    }

    public static void startCa(Context context, String url) {
        CommonConstant.CANCEL_ACCOUNT_IP = url;
        Intent intent = new Intent(context, UnRegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads indexUrl from the JSON params and passes it to the Context overload, with the web
     * view's context as the launch context.
     */
    public static void startCa(WebView webView, String params) {
        OpenNewBusiness openNewBusiness = JsonUtil.jsonToObject(params, OpenNewBusiness.class);
        startCa(webView.getContext(), openNewBusiness.getIndexUrl());
    }
}
