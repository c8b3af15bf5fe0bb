/*
 * Extends the unregister web screen with native ID-card OCR and live face detection, both driven
 * from page JavaScript through registered bridge handlers. OCR results return to the handler's
 * response callback through JsCallBack. Face detection first stores the page's request in
 * detectReceived, then asks for camera and microphone permission, and finally configures and
 * launches the detection screen. Upload outcomes reach the page by calling JS functions whose
 * names come in that request. The ID-card engine is started in onCreate and finished in onDestroy.
 */
package com.obrito.app.ca.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import c.android.crh.net.torvora_close_account.R;
import cn.cloudwalk.libproject.LiveBuilder;
import cn.cloudwalk.libproject.LiveCheckManager;
import cn.cloudwalk.libproject.LiveCloseAccountActivity;
import cn.cloudwalk.libproject.LiveManager;
import cn.cloudwalk.libproject.callback.LiveCheckListener;
import cn.cloudwalk.libproject.util.Base64Util;

import com.obrito.app.ca.jsbridge.WVJBWebView;
import com.obrito.app.ca.model.CallJsonStr;
import com.obrito.app.ca.model.FaceDetectCall;
import com.obrito.app.ca.model.FaceDetectReceived;
import com.obrito.app.ca.model.ScanIdCardBackCall;
import com.obrito.app.ca.model.ScanIdCardCall;
import com.obrito.app.ca.model.ScanIdCardFrontCall;
import com.obrito.app.ca.model.ScanIdCardReceived;
import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.module.ocr.RecognitionManager;
import com.obrito.module.ocr.recognize.ocr.IOCREvent;
import com.obrito.module.ocr.recognize.ocr.OCRManager;

import java.util.ArrayList;

public class CFUnRegisterActivity extends UnRegisterActivity {
    /**
     * Created in init. The OCR handler and onActivityResult both dereference it, so it must exist
     * before either runs.
     */
    private OCRManager mOCRManager;
    /**
     * Last face-detection request from the page. It stays null until startSVideoVertify has run,
     * and retryUploadSVideo reuses its bizStr.
     */
    private FaceDetectReceived detectReceived;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started after super.onCreate and finished in onDestroy, so the engine lives exactly as
        // long as this activity.
        RecognitionManager.initIDCardEngine(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecognitionManager.finishEngine();
    }


    @Override
    protected void init() {
        // Constructed before calling super.init(), so it is already in place for any base-class
        // setup that follows.
        mOCRManager = new OCRManager(this, mWVJBWebView, findViewById(R.id.crh_album_photo_preview));
        super.init();

    }

    @Override
    protected void initHandler() {
        super.initHandler();
        mWVJBWebView.registerHandler("startIDCardOcr", new WVJBWebView.WVJBHandler<ScanIdCardReceived, ScanIdCardCall>() {
            @Override
            public void handler(ScanIdCardReceived data, WVJBWebView.WVJBResponseCallback<ScanIdCardCall> callback) {

                // "1" calls startOcrAblum, "2" calls startOcrPhoto and "3" calls startOcr. Any
                // other mode leaves the callback unanswered, and a null mode throws
                // NullPointerException in the string switch.
                switch (data.getMode()) {
                    case "1":
                        mOCRManager.startOcrAblum(data.getType(), new JsCallBack(callback));
                        break;
                    case "2":
                        mOCRManager.startOcrPhoto(data.getType(), new JsCallBack(callback));
                        break;
                    case "3":
                        mOCRManager.startOcr(data.getType(), new JsCallBack(callback));
                        break;
                }
            }
        });
        mWVJBWebView.registerHandler("startSVideoVertify", new WVJBWebView.WVJBHandler<FaceDetectReceived, FaceDetectCall>() {
            @Override
            public void handler(FaceDetectReceived data, WVJBWebView.WVJBResponseCallback<FaceDetectCall> callback) {
                // Saved before the UI-thread hop, so startLive and any later retryUploadSVideo
                // work from this request.
                detectReceived = data;
                // The permission request runs on the UI thread. startLive runs only when both
                // CAMERA and RECORD_AUDIO are granted; otherwise a short toast is shown. The
                // response callback is not used here, because results reach the page through the
                // JS function names in the request.
                CRHAppCore.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionsUtil.requestPermission(CFUnRegisterActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                startLive(detectReceived);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(CFUnRegisterActivity.this, "未获取到对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                });
            }
        });

        mWVJBWebView.registerHandler("retryUploadSVideo", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                // Does nothing before the first startSVideoVertify call. After that it uploads
                // again using the stored request's bizStr.
                if (detectReceived != null) {
                    LiveCheckManager.getInstance().doUpload(CFUnRegisterActivity.this, detectReceived.getBizStr());
                }
            }
        });

    }


    /**
     * Adapts an OCR result into the bridge response. Type 1 becomes ScanIdCardFrontCall and any
     * other type, for example 2, becomes ScanIdCardBackCall.
     */
    public class JsCallBack implements OCRManager.JsCallBackListener {

        private WVJBWebView.WVJBResponseCallback<ScanIdCardCall> callback;

        public JsCallBack(WVJBWebView.WVJBResponseCallback<ScanIdCardCall> callback) {
            this.callback = callback;
        }

        @Override
        public void onJsCall(IOCREvent.OCRResult result) {
            ScanIdCardCall scanIdCardCall;
            if (result.getType() == 1) {
                scanIdCardCall = new ScanIdCardFrontCall(result);
            } else {
                scanIdCardCall = new ScanIdCardBackCall(result);
            }
            callback.onResult(scanIdCardCall);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the OCR manager after the base class has seen it.
        if (mOCRManager.onResult(data, resultCode, requestCode)) {

        }
    }

    private void startLive(FaceDetectReceived detectReceived) {
        // Set on the shared LiveManager instance before the builder launches detection. Only
        // callBackParsePicUrl forwards data: it passes the JSON to the page function named by
        // uploadPicSuccessFuc.
        LiveManager.getInstance().setOnLiveJsCallListener(new LiveManager.OnLiveJsCallListener() {
            @Override
            public void callbackLive(int code, String msg, String bizStr) {

            }

            @Override
            public void callbackFaceDetect(String json) {

            }

            @Override
            public void callBackParsePicUrl(String json) {
                mWVJBWebView.callHandler(detectReceived.getUploadPicSuccessFuc(), new CallJsonStr(json));
            }
        });

        // Installed before launch, so upload results from this detection session are reported to
        // the page functions named in the request.
        initUploadSVideoListener(detectReceived.getSvideoCallBackStatus(), detectReceived.getUploadVideoSucessFuc());
        // live detection action codes
        ArrayList<Integer> liveList = new ArrayList<>();
        // The two action codes are passed to setLives in the order they are added here.
        liveList.add(Integer.valueOf(1005));
        liveList.add(Integer.valueOf(1004));


        LiveBuilder builder = new LiveBuilder(this);
        // Almost every setting comes from the page's request. The cookie string arrives URL-safe
        // Base64 encoded and is decoded before use. Public files go to a "publicFile" directory in
        // private storage. go() opens LiveCloseAccountActivity.
        builder
                .setLicence(detectReceived.getAuthCodeString())
                .appId(detectReceived.getAppid())
                .appSecert(detectReceived.getAppSecret())
                .score(detectReceived.getThresholdValue())
                .IDCardUrl(detectReceived.getIdCardUrl())
                .cookieDomain(detectReceived.getCookieDomain())
                .cookieStr(Base64Util.urlDecode(detectReceived.getCookieStr()))
                .faceUploadUrl(detectReceived.getUploadPicUrl())
                .uploadVideoUrl(detectReceived.getUploadVideoUrl())
                .isResultPage(true)
                .IDCardBase64(detectReceived.getImageBase())
                .setLives(liveList, detectReceived.getLivessNumber(), true, true, 2)
                .recordTips(detectReceived.getVideoMsg())
                .recordTime(detectReceived.getRecordtime())
                .faceServerUrl(detectReceived.getIpAddress())
                .setSkipDetect(detectReceived.isSkipDetect())// 检测到人脸直接跳过。
                .setPublicFilePath(FileManager.getDir(DataType.Private, "publicFile"))
                .statusBarColor(0xFFFF3B30)
                .setBizStr(detectReceived.getBizStr())
                .setFaceDetectCallback(detectReceived.getFaceDetectCallback())
                .setLiveCallback(detectReceived.getLiveCallback())
                .build().go(LiveCloseAccountActivity.class);
    }

    /**
     * Both JS function names are captured as final for the listener. On each result the page first
     * receives the JSON through uploadVideoSuccessFuc, but only if that JSON is non-empty. It then
     * always receives error and msg through the callback function, so an empty json produces only
     * the status call.
     */
    private void initUploadSVideoListener(final String callback, final String uploadVideoSuccessFuc) {
        LiveCheckManager.getInstance().setLiveCheckErrorListener(new LiveCheckListener() {

            @Override
            public void onResult(String error, String msg, String json) {
                if (!TextUtils.isEmpty(json)) {
                    mWVJBWebView.callHandler(uploadVideoSuccessFuc, new CallJsonStr(json));
                }
                mWVJBWebView.callHandler(callback, new FaceDetectCall(error, msg));
            }
        });
    }
}
