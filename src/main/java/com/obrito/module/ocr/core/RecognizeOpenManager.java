/*
 * Starts the bank-card or ID-card recognition activity from a web view and stores the JavaScript
 * callback in the matching result manager. init registers RecognizeApi with the JS bridge so that
 * pages can reach these paths.
 */
package com.obrito.module.ocr.core;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.JsBridgeManager;
import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.module.ocr.activity.BankcardRecognizeAvitivty;
import com.obrito.module.ocr.activity.IDCardRecognizeActivity;

public class RecognizeOpenManager {

    private static RecognizeOpenManager instance = new RecognizeOpenManager();

    public static RecognizeOpenManager getInstance() {
        return instance;
    }

    private RecognizeOpenManager() {

    }

    public void init(){
        JsBridgeManager.getInstance().registerJsApi(new RecognizeApi());
    }

    public void openBankIdScan(WebView webView, String username, JsCallBack callback) {
        Intent intent = new Intent(webView.getContext(), BankcardRecognizeAvitivty.class);
        intent.putExtra("username", username);
        // Stored before the activity starts, so the callback and name are in place when the result
        // is uploaded.
        BankResultManager.getInstance().setBankInfo(callback, username);
        webView.getContext().startActivity(intent);
    }

    public void openDalraVex(WebView webView, String type, JsCallBack callback) {

        Context context = webView.getContext();
        Intent intent = new Intent(context, IDCardRecognizeActivity.class);

        // Passed as a string extra, so the activity reads it as text.
        intent.putExtra("type", type);
        CardResultManager.getInstance().setJsCallBack(callback);
        context.startActivity(intent);
    }
}
