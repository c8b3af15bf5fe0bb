/*
 * Methods exposed to web-page JavaScript that start bank-card or ID-card scanning. Each path asks
 * for the camera permission first, and only when it is granted hands the web view, the scan type
 * or name, and the JsCallBack to RecognizeOpenManager. The model-based overloads also set
 * RecognitionManager's timeout from the request before opening.
 */
package com.obrito.module.ocr.core;

import android.Manifest;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.lib.core.jsbridge.annotation.Callback;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.jsbridge.annotation.Sign;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.lib.core.webview.JsWebView;
import com.obrito.module.ocr.RecognitionManager;
import com.obrito.module.ocr.model.OCRBankCardModel;
import com.obrito.module.ocr.model.OCRIdCardModel;

/**
 * apiname：RecognizeApi
 */
@JsApi
public class RecognizeApi {

    public void getBankIDScan(JsWebView webView, @Callback JsCallBack callback) {
        // An empty name makes BankResultManager reply with only the card number.
        getBankIDScan(webView,"",callback);
    }

    public void getBankIDScan(JsWebView webView,  String username, @Callback JsCallBack callback) {
        PermissionsUtil.requestPermission(webView.getContext(), new PermissionListener() {
            @Override
            public void permissionDenied(@NonNull String[] permission) {

                // On denial only a toast is shown; the callback is never invoked, so the page gets
                // no reply.
                Toast.makeText(CRHAppCore.get(),"无法获得相机权限", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void permissionGranted(@NonNull String[] permission) {
                RecognizeOpenManager.getInstance().openBankIdScan(webView, username, callback);

            }
        }, Manifest.permission.CAMERA);
    }


    public void openBankOcr(JsWebView webView, @Sign OCRBankCardModel ocrBankCardModel) {
        RecognitionManager.setMaxTimeOut(ocrBankCardModel.getMaxTime());
        // The model's callback name serves both as the name argument and as the JsCallBack target.
        // A non-empty callback name therefore leads to the full JSON reply instead of the bare
        // card number.
        getBankIDScan(webView,ocrBankCardModel.getCallBack(),new JsCallBack(ocrBankCardModel.getCallBack()));
    }

    public void openexocr(JsWebView webView, int type, @Callback JsCallBack callback, String callbackParam) {

        // The number is turned into text, so 1 becomes "1".
        openexocr(webView, String.valueOf(type), callback);
    }

    public void openexocr(JsWebView webView, @Sign OCRIdCardModel ocrIdCardModel) {
        RecognitionManager.setMaxTimeOut(ocrIdCardModel.getMaxTime());
        openexocr(webView,ocrIdCardModel.getType(),new JsCallBack(ocrIdCardModel.getCallBack()));

    }



    public void openexocr(JsWebView webView, String type, @Callback JsCallBack callback) {
        PermissionsUtil.requestPermission(webView.getContext(), new PermissionListener() {
            @Override
            public void permissionDenied(@NonNull String[] permission) {

                Toast.makeText(CRHAppCore.get(),"无法获得相机权限", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // The type string goes unchanged into the intent extra for the ID-card screen.
                RecognizeOpenManager.getInstance().openDalraVex(webView, type, callback);
            }
        }, Manifest.permission.CAMERA);
    }
}
