/*
 * Hosts a full-screen web view. It reads a URL and optional parameters from its launching intent,
 * lets the web view rewrite the URL, loads the result, and drives a progress bar from messages the
 * web view posts to its handler. It registers itself as the shared activity callback in
 * JHWebInterfaceManager, so page-side code can finish it, change its orientation or get the
 * instance. As the chrome client callback, it answers file-input requests: audio gets a
 * recording-file URI at once, video stores the callback in a static field, and other types open a
 * bottom dialog. The dialog launches the camera or a picker, and onActivityResult later completes
 * and clears the stored web callback.
 */
package com.solneria.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;

import com.solneria.util.dialog.BottomDialog;
import com.solneria.util.fileUtil.DiskFileUtil;
import com.solneria.util.permission.OnBasePermissionGrantedListener;
import com.solneria.util.permission.PermissionManager;
import com.solneria.util.record.RecordManager;
import com.solneria.util.util.AndroidUtil;
import com.solneria.util.webview.WebChromeClientCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Keep
public class JHWebActivity extends FragmentActivity implements JHActivityCallBack, WebChromeClientCallBack {
    private JHWebView jhWebView;
    private WebViewProgressBar proBar;
    private String loadUrl;
    private HashMap<String, Object> params;

    /**
     * These labels are shown in the bottom dialog, and the click listeners switch on the same
     * constants, so the shown text and the switch cases always stay equal.
     */
    public static final String TYPE_TAKE_PHOTO = "拍照";
    public static final String TYPE_CHOOSE_PHOTO = "相册";
    private String[] messageArray = {TYPE_TAKE_PHOTO, TYPE_CHOOSE_PHOTO};

    /**
     * The web view posts what-code 80002 to reset the bar to zero and restart it, and 80003 to
     * finish it; other codes are ignored. The null checks cover messages that arrive after
     * onDestroy has cleared proBar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 80002:
                    if (proBar != null) {
                        proBar.setProgress(0);
                        proBar.startProgress();
                    }
                    break;
                case 80003:
                    if (proBar != null) {
                        proBar.finishProgress();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour comes from the shared JHWebViewManager and is applied before the
        // layout is inflated.
        AndroidUtil.setWindowStatusBarColor(this, JHWebViewManager.getInstance().getStatusBarColor());
        setContentView(R.layout.solneria_sdk_activity_jh_webview);
        jhWebView = (JHWebView) findViewById(R.id.web_jh);
        proBar = (WebViewProgressBar) findViewById(R.id.pro_bar);
        proBar.setBackgroundColor(getResources().getColor(R.color.C1));
        // The activity passes false here, while JHWebFragment passes true for the same setting.
        jhWebView.setOpenNewPage(false);
        // The manager keeps only one activity callback, so the most recently created JHWebActivity
        // replaces any earlier one.
        JHWebInterfaceManager.getInstance().setJhActivityCallBack(this);
        jhWebView.setHandler(handler);
        // With this registration, file-input requests from the page reach fileChose or fileChose5
        // below.
        jhWebView.getJhWebChromeClient().setWebChromeClientCallBack(this);
        Map<String, Object> map = new HashMap<>();
        // The cookie map carries canBack 1 for the activity, while the fragment sends 0.
        map.put("canBack", 1);
        JHWebViewManager.getInstance().generateCookies(this, map);
        Intent intent = getIntent();
        // Without a url extra, loadUrl stays null and is passed to resetUrl unchanged.
        if (intent.hasExtra("url")) {
            loadUrl = intent.getStringExtra("url");
        }
        // startActivity always puts the params key, even when its value is null, so params can
        // still be null after this cast.
        if (intent.hasExtra("params")) {
            params = (HashMap<String, Object>) intent.getSerializableExtra("params");
        }
        loadUrl = jhWebView.resetUrl(loadUrl, params);
        jhWebView.loadUrl(loadUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only after onCreate.
        jhWebView.loadHtmlCanBack(1);
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent and emptied before destroy(), so that it is no
        // longer in the view hierarchy when destroyed. It is then nulled to drop the reference.
        if (jhWebView != null) {
            ViewParent parent = jhWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(jhWebView);
            }
            jhWebView.removeAllViews();
            jhWebView.destroy();
            jhWebView = null;
        }
        proBar.destroyDrawingCache();
        proBar = null;
        super.onDestroy();
    }

    /**
     * This overload starts the activity without extra parameters.
     */
    public static void startActivity(Context context, String loadUrl) {
        startActivity(context, loadUrl, null);
    }

    public static void startActivity(Context context, String loadUrl, HashMap<String, Object> params) {
        Intent intent = new Intent(context, JHWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", loadUrl);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history and finishes the activity only when no earlier page is
        // left; both branches consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (jhWebView.canGoBack()) {
                jhWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity(String type, Map<String, Object> params) {
        finish();
    }

    @Override
    public void changeOrientation(String type) {
        // Values other than "portrait" and "landscape" leave the orientation unchanged.
        if ("portrait".equals(type)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(type)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public JHWebActivity getActivityInstance() {
        return this;
    }

    /**
     * These hold the pending page callback from the moment a dialog item is clicked until
     * onActivityResult delivers a result; one field is for the single-Uri form and one for the
     * array form.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * The four request codes 1 to 4 let onActivityResult tell picker from camera, and single-Uri
     * from array callbacks.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    public static final int REQUEST_TAKE_PHOTO_CODE = 3;
    public static final int REQUEST_TAKE_PHOTO_CODE_FOR_ANDROID_5 = 4;

    public static final int OPEN_FILE_TYPE_OLD = 1;
    public static final int OPEN_FILE_TYPE_NEW = 2;

    /**
     * This is the output URI of the photo most recently handed to the camera, read back when the
     * camera returns.
     */
    private Uri uri;
    /**
     * Video requests store their callbacks here in static fields, exposed through the static
     * getters and setters below.
     */
    private static ValueCallback<Uri> uploadMsg = null;
    private static ValueCallback<Uri[]> uploadMsgs = null;

    @Override
    public void fileChose(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (acceptType.equals("audio/*")) {
            uploadMsg.onReceiveValue(getAudioUri());
        } else if (acceptType.equals("video/*")) {
            JHWebActivity.uploadMsg = uploadMsg;
        } else {
            openFileChooserImpl(uploadMsg, acceptType);
        }
    }

    @Override
    public void fileChose5(ValueCallback<Uri[]> uploadMsg, String[] acceptType) {
        if (acceptType != null && acceptType.length > 0 && acceptType[0].equals("audio/*")) {
            uploadMsg.onReceiveValue(new Uri[]{getAudioUri()});
        } else if (acceptType != null && acceptType.length > 0 && acceptType[0].equals("video/*")) {
            JHWebActivity.uploadMsgs = uploadMsg;
        } else {
            openFileChooserImplForAndroid5(uploadMsg, acceptType);
        }
    }

    public static ValueCallback<Uri> getUploadMsg() {
        return uploadMsg;
    }

    public static void setUploadMsg(ValueCallback<Uri> uploadMsg) {
        JHWebActivity.uploadMsg = uploadMsg;
    }

    public static void setUploadMsgs(ValueCallback<Uri[]> uploadMsgs) {
        JHWebActivity.uploadMsgs = uploadMsgs;
    }

    public static ValueCallback<Uri[]> getUploadMsgs() {
        return uploadMsgs;
    }

    public Uri getAudioUri() {
        Uri uri = null;
        try {
            File file = new File(RecordManager.getFilePath());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception ignored) {
        }
        return uri;
    }

    /**
     * The dialog obtained for this activity is configured, built with create(), and then shown
     * anchored to the web view.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType) {
        BottomDialog
                .getInstance(this)
                .setMessageArray(messageArray)
                .showCancel(true)
                .setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void onItemClickListener(String message) {
                        // The callback is stored before dispatching, so onActivityResult can find
                        // it. Any other message completes it with null and clears it, so the page
                        // is not left waiting.
                        mUploadMessage = uploadMsg;
                        switch (message) {
                            case TYPE_TAKE_PHOTO:
                                takePhotos(REQUEST_TAKE_PHOTO_CODE);
                                break;
                            case TYPE_CHOOSE_PHOTO:
                                openPhoto(FILECHOOSER_RESULTCODE, acceptType);
                                break;
                            default:
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                                break;
                        }
                    }
                })
                .create();
        BottomDialog.getInstance(this).show(jhWebView);
    }

    /**
     * This mirrors openFileChooserImpl for the Uri[] callback, using request codes 4 and 2.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, String[] acceptType) {
        BottomDialog
                .getInstance(this)
                .setMessageArray(messageArray)
                .showCancel(true)
                .setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void onItemClickListener(String message) {
                        mUploadMessageForAndroid5 = uploadMsg;
                        switch (message) {
                            case TYPE_TAKE_PHOTO:
                                takePhotos(REQUEST_TAKE_PHOTO_CODE_FOR_ANDROID_5);
                                break;
                            case TYPE_CHOOSE_PHOTO:
                                openPhoto(FILECHOOSER_RESULTCODE_FOR_ANDROID_5, acceptType != null && acceptType.length > 0 ? acceptType[0] : "*/*");
                                break;
                            default:
                                if (mUploadMessageForAndroid5 != null) {
                                    mUploadMessageForAndroid5.onReceiveValue(null);
                                    mUploadMessageForAndroid5 = null;
                                }
                                break;
                        }
                    }
                })
                .create();
        BottomDialog.getInstance(this).show(jhWebView);
    }

    /**
     * Camera and both storage permissions are requested together. The camera starts only from
     * onGranted, which also saves the output URI in the uri field for onActivityResult.
     */
    private void takePhotos(final int requestCode) {
        PermissionManager.getInstance(this).requestPermission(
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new OnBasePermissionGrantedListener(this) {
                    @Override
                    public void onGranted() {
                        uri = takePhoto(requestCode);
                    }
                });
    }

    private Uri takePhoto(int requestCode) {
        File file = DiskFileUtil.getAppFileDir(this, "jinhui_sdk");
        String path = file.getAbsolutePath() + "/webView";
        file = new File(path, System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode, null);
        return uri;
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for items that can be opened as streams,
     * filtered by acceptType, and shown through a system chooser. Its result arrives under
     * responseCode.
     */
    private void openPhoto(int responseCode, String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        startActivityForResult(Intent.createChooser(i, "图片"), responseCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null != mUploadMessage) {
                // A cancelled pick or missing data returns null to the page.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO_CODE) {
            if (null != mUploadMessage) {
                // The camera result ignores data and reports the stored uri, since the image was
                // written to EXTRA_OUTPUT; a cancelled capture sends null.
                Uri result = resultCode != RESULT_OK ? null : uri;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null != mUploadMessageForAndroid5) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // The array form sends an empty array instead of null when nothing was picked. The
                // field is then cleared so the callback fires only once.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO_CODE_FOR_ANDROID_5) {
            if (null != mUploadMessageForAndroid5) {
                // Camera result for the array form: the stored uri is wrapped in a one-element
                // array on success, and an empty array is sent otherwise.
                Uri result = resultCode != RESULT_OK ? null : uri;
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            }
        }
    }
}
