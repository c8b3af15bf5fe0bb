/*
 * Hosts a web page in a JavaScript-bridge WebView and exposes native features to it under handler
 * names. These cover closing the screen, taking an ID photo through TakeCardManager, broadcasting
 * third-party link parameters, opening a single video through RouteBus after camera and microphone
 * permission, and opening a double video through AnyChatManager. onCreate finds the view,
 * registers the handlers, then creates the helpers and loads the page, so every handler exists
 * before the page can call it. Activity results and onDestroy are forwarded to TakeCardManager.
 */
package com.obrito.app.ca.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import c.android.crh.net.torvora_close_account.R;

import com.obrito.app.ca.CommonConstant;
import com.obrito.app.ca.jsbridge.WVJBWebView;
import com.obrito.app.ca.manager.TakeCardManager;
import com.obrito.app.ca.model.AnyChatCall;
import com.obrito.app.ca.model.AnyChatReceived;
import com.obrito.app.ca.model.FaceDetectCall;
import com.obrito.app.ca.model.OpenTripartiteLinksReceived;
import com.obrito.app.ca.model.SingleVideoCall;
import com.obrito.app.ca.model.SingleVideoReceived;
import com.obrito.app.ca.model.TakePhotoCall;
import com.obrito.app.ca.model.TakePhotoReceived;
import com.obrito.app.ca.util.ViewUtil;
import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteCallBack;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.uti.JsonUtil;
import com.obrito.module.anychat.AnyChatManager;
import com.obrito.module.anychat.bean.AnyChatModel;

public class UnRegisterActivity extends Activity {

    /**
     * Created in init. It serves takePhoto requests and receives forwarded activity results, and
     * onDestroy relies on it being non-null.
     */
    private TakeCardManager mTakeCardManager;

    private ViewUtil mViewUtil;

    WVJBWebView mWVJBWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_register_layout);
        initView();
        // Handlers are registered before init loads the URL. The takePhoto handler only reads
        // mTakeCardManager when the page calls it, which is after init has assigned it.
        initHandler();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTakeCardManager.onDestroy();
    }

    protected void init() {
        mViewUtil = new ViewUtil(this);
        // The dialog stays up until onPageFinished dismisses it.
        mViewUtil.showProgressDialog("正在加载...");

        mTakeCardManager = new TakeCardManager(this);

        initWebView();

        mWVJBWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean resultValue;
                // mailto, geo and tel links go to the system through ACTION_VIEW, and returning
                // true keeps the WebView from loading them. Other URLs get the default
                // WebViewClient result.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    resultValue = true;
                } else {
                    resultValue = super.shouldOverrideUrlLoading(view, url);
                }
                return resultValue;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mViewUtil.dismissProgressDialog();
            }
        });
        // The page address comes from CommonConstant.CANCEL_ACCOUNT_IP.
        mWVJBWebView.loadUrl(CommonConstant.CANCEL_ACCOUNT_IP);
    }

    private void initWebView() {
        WebSettings webSetting = mWVJBWebView.getSettings();
        webSetting.setTextZoom(100);
    }

    private void initView() {
        mWVJBWebView = (WVJBWebView) findViewById(R.id.main_webView);
    }

    protected void initHandler() {
        // Closes the activity when the page asks. The data is ignored and no response is sent.
        mWVJBWebView.registerHandler("closeSdk", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                finish();
            }
        });

        mWVJBWebView.registerHandler("takePhoto", new WVJBWebView.WVJBHandler<TakePhotoReceived, TakePhotoCall>() {
            @Override
            public void handler(final TakePhotoReceived data, final WVJBWebView.WVJBResponseCallback<TakePhotoCall> callback) {
                // TakeCardManager runs on the UI thread and receives the bridge callback so it can
                // answer the page with a TakePhotoCall.
                CRHAppCore.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mTakeCardManager.takePhoto(data, callback);
                    }
                });
            }
        });

        mWVJBWebView.registerHandler("openTripartiteLinks", new WVJBWebView.WVJBHandler<OpenTripartiteLinksReceived, Object>() {
            @Override
            public void handler(OpenTripartiteLinksReceived data, WVJBWebView.WVJBResponseCallback<Object> callback) {
                Log.d("UnRegisterActivity", "handler --openTripartiteLinks");
                Intent goBackIntent = new Intent();
                goBackIntent.setAction("com.zztzt.dbzqthreenotify");
                // setPackage limits delivery to receivers in this app. The page parameters travel
                // under the params key, and the page gets no response.
                goBackIntent.setPackage(getPackageName());
                goBackIntent.putExtra("params", data.getParams());
                sendBroadcast(goBackIntent);
            }
        });

        initSingleVideoHandle();

        initAnychatHandler();
    }

    private void initSingleVideoHandle() {
        mWVJBWebView.registerHandler("openSingleVideo", new WVJBWebView.WVJBHandler<SingleVideoReceived, FaceDetectCall>() {
            @Override
            public void handler(final SingleVideoReceived data, final WVJBWebView.WVJBResponseCallback<FaceDetectCall> callback) {
                CRHAppCore.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Camera and audio permission are both required before the video starts. A
                        // denial only shows a short toast, and the bridge callback is not
                        // answered.
                        PermissionsUtil.requestPermission(UnRegisterActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] strings) {
                                startLiveCommon(data);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] strings) {
                                Toast.makeText(UnRegisterActivity.this, "未获取到对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                });
            }
        });
    }

    private void startLiveCommon(SingleVideoReceived singleVideoReceived) {
        // The received data goes to the SVideo module as JSON. Its result returns to the page by
        // calling the finishSVideo JavaScript handler, not through the callback of
        // openSingleVideo.
        RouteBus.route().post(this, Module.SVideo, RouteType.OPEN_SINGLE_VIDEO, JsonUtil.objectToJson(singleVideoReceived), new RouteCallBack() {
            @Override
            public void onCallBack(Object result) {
                mWVJBWebView.callHandler("finishSVideo", new SingleVideoCall(String.valueOf(result)));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to TakeCardManager, which handles those belonging to its
        // photo flow.
        if (mTakeCardManager.onResult(data, resultCode, requestCode)) ;
    }

    private void initAnychatHandler() {
        mWVJBWebView.registerHandler("openDoubleVideo", new WVJBWebView.WVJBHandler<AnyChatReceived, AnyChatCall>() {

            @Override
            public void handler(AnyChatReceived data, final WVJBWebView.WVJBResponseCallback<AnyChatCall> callback) {
                // The bridge fields map onto AnyChatModel: the current chat user id becomes the
                // user id, and the remote user id becomes the employee number.
                AnyChatModel model = new AnyChatModel();
                model.setAppGuid(data.getAppGuid());
                model.setUserId(data.getiCurrentChatUserId());
                model.setRoomId(data.getVideoRoomId());
                model.setVideoPort(data.getVideoServerPort());
                model.setVideoServer(data.getVideoServerIp());
                model.setEmpNo(data.getiRemoteUserId());
                AnyChatManager.getInstance().start(UnRegisterActivity.this, model, new AnyChatManager.AnyChatCallBack() {
                    @Override
                    public void onCallBack(int chatType, String chatCode, String data) {
                        // Every AnyChat callback is passed back to the page with its type, code
                        // and data.
                        callback.onResult(new AnyChatCall(chatType, chatCode, data));
                    }
                });
            }
        });
    }
}
