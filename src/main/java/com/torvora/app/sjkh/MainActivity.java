/*
 * Hosts a single JsWebView that shows the account pages, built and loaded in onCreate and released
 * in onDestroy. Launch extras are parsed once into CRHParams. The page address and flow type pass
 * through URLParamManager, which adds query parameters and a user-agent suffix before the first
 * load. The page calls this activity through the SafeJtoJHandle registered on the view, and
 * answers return through callBack as a javascript: URL. Host hooks live in static fields, so they
 * are shared by every instance and must be set before the page calls them, or those calls are
 * dropped.
 */
package com.torvora.app.sjkh;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.statusbar.StatusBarCompat;
import com.obrito.lib.core.webview.JsWebView;
import com.obrito.lib.core.webview.WebViewManager;
import com.torvora.app.sjkh.handle.SafeJtoJHandle;
import com.torvora.app.sjkh.interf.BaseEventListener;
import com.torvora.app.sjkh.sdk.CRHModule;

import org.json.JSONObject;

import java.util.Map;

/**
 * Account-opening and business pages. The "type" extra picks the flow (0 open account, 1
 * business, 2 forgotten password, others passed to the page); the page address is the indexUrl
 * extra or the one given to CRHModule.init. The page reaches the app through SafeJtoJHandle:
 * saved logins go to the OnCRHBaseEventListener, host logins and host modules to the
 * BaseEventListener.
 */
public class MainActivity extends Activity implements SafeJtoJHandle.wvClientClickListener {

    /**
     * Sent back unchanged to the page by checkSJKHSDKVersion.
     */
    public static final String SDK_VERSION = "v2019041018";

    /**
     * Static, so one listener serves all instances and stays referenced until replaced; when null,
     * callOtherLogin and the one-argument openExtraModule do nothing.
     */
    private static BaseEventListener baseEventListener;
    /**
     * Static like baseEventListener; when null, saveUser from the page is dropped.
     */
    private static OnCRHBaseEventListener onCRHBaseEventListener;

    /**
     * Null before onCreate builds it and again after onDestroy, which is why the bridge methods
     * that touch it check for null first.
     */
    private JsWebView webView;
    /**
     * Set first thing in onCreate, so getType and onKeyDown can read it without a null check.
     */
    private CRHParams params;
    private String mobileNo;
    /**
     * Taken from the launch extras and returned to the page by getUser; it may be null.
     */
    private String username;

    /**
     * Intent extras the launching screens set, named as CRHParams reads them.
     */
    public enum CRHParam {
        IS_SHOW_CLOSE_TIP(CRHParams.PARAM_IS_SHOW_CLOSE_TIP),
        PARAM_STATUS_BAR_COLOR_INT(CRHParams.PARAM_STATUS_BAR_COLOR_INT),
        PARAM_INDEX_URL(CRHParams.PARAM_INDEX_URL),
        PARAM_TYPE(CRHParams.PARAM_TYPE);

        /**
         * The extras key the launching screen must use, for example
         * putExtra(CRHParam.PARAM_TYPE.getName(), 1) to start the business flow.
         */
        private final String name;

        CRHParam(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Told when the page saves the user's trade login.
     */
    public interface OnCRHBaseEventListener {
        void saveUser(String username, String password);
    }

    /**
     * Call before starting the activity; passing null turns the host hooks off.
     */
    public static void setBaseEventListener(BaseEventListener listener) {
        baseEventListener = listener;
    }

    /**
     * Call before the page can save a login; passing null turns the hook off.
     */
    public static void setOnCRHBaseEventListener(OnCRHBaseEventListener listener) {
        onCRHBaseEventListener = listener;
    }

    /**
     * Package-level read access to the static listener, for classes next to this one.
     */
    static OnCRHBaseEventListener getOnCRHBaseEventListener() {
        return onCRHBaseEventListener;
    }

    /**
     * Flow types map to the page kinds of URLParamManager: 0 and 2 are account pages, 1 business.
     */
    static ContentType contentTypeOf(int type) {
        // For example, type 2 loads the same page kind as 0, and type 7 or -1 falls to DEFAULT.
        switch (type) {
            case 0:
            case 2:
                return ContentType.REGISTER_ACCOUNT;
            case 1:
                return ContentType.ONLINE_BUSINESS;
            default:
                return ContentType.DEFAULT;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the library to this app's context when the host skipped CRHModule.init, so library
        // code and WriteLogFile can obtain a context.
        if (CRHAppCore.get() == null) {
            CRHAppCore.setApplication(getApplicationContext());
        }
        Bundle extras = getIntent().getExtras();
        // Launching without any extras gives a null bundle, so an empty one is used and every
        // parameter takes CRHParams' default.
        params = CRHParams.create(extras == null ? new Bundle() : extras);
        mobileNo = params.getMobileNo();
        username = params.getUsername();
        // -1 means no colour was given, and the status bar keeps its theme colour.
        if (params.getStatusBackColorInt() != -1) {
            StatusBarCompat.setStatusBarColor(getWindow(), params.getStatusBackColorInt());
        }

        webView = new JsWebView(this);
        setContentView(webView);
        // The client is set before any load, so the first page already goes through it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer prefilled, without placing the call, and returning
                // true stops the WebView from trying to load the scheme itself; every other URL
                // returns false and loads in the view.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        // The bridge is registered before loadUrl so the page can reach it during its first load.
        webView.registerApi(new SafeJtoJHandle(this));
        webView.registerJs();
        // Paired with unRegisterWebView in onDestroy.
        WebViewManager.getInstance().registerWebView(webView);

        // A non-empty indexUrl extra wins; otherwise the address given to CRHModule.init or
        // setIndexUrl is used.
        String indexUrl = TextUtils.isEmpty(params.getIndexUrl()) ? CRHModule.getInstance().getIndexUrl() : params.getIndexUrl();
        // With no address from either source the screen closes at once; the return skips the load,
        // and onDestroy still unregisters and releases the view.
        if (TextUtils.isEmpty(indexUrl)) {
            Toast.makeText(this, "未配置业务办理地址", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        URLParamManager manager = URLParamManager.createManager(this, contentTypeOf(params.getType()), params);
        // The leading space keeps the suffix apart from the existing user-agent string.
        webView.addUserAgent(" " + manager.withUseAgent());
        webView.loadUrl(manager.withParam(indexUrl));
    }

    public JsWebView getWebView() {
        return webView;
    }

    public CRHParams getLaunchParams() {
        return params;
    }

    /**
     * Runs a JS statement in the page.
     */
    public void callJSFunc(String js) {
        // Once onDestroy has run, late calls from the bridge are dropped here.
        if (webView != null) {
            webView.loadUrl("javascript:" + js);
        }
    }

    private void callBack(String callback, String value) {
        if (!TextUtils.isEmpty(callback)) {
            // JSONObject.quote escapes quotes and backslashes so the value arrives as one string
            // literal. For example, callback "onType" with value "1" runs onType("1");. A null
            // value becomes "", and an empty callback name sends nothing.
            callJSFunc(callback + "(" + JSONObject.quote(value == null ? "" : value) + ");");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through page history first, then the optional confirmation, then
        // closes the screen. It returns true in all three cases, so the system never handles it;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (params.isShowCloseTip()) {
                // Only the confirm button closes the screen; cancel keeps the page as it is.
                new AlertDialog.Builder(this)
                        .setMessage("确定退出吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Unregistered before release, and the field is nulled so later bridge calls find no
            // view.
            WebViewManager.getInstance().unRegisterWebView(webView);
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void saveUser(String username, String password) {
        // The page's values go to the host unchanged.
        if (onCRHBaseEventListener != null) {
            onCRHBaseEventListener.saveUser(username, password);
        }
    }

    @Override
    public void callOtherLogin() {
        if (baseEventListener != null) {
            baseEventListener.callOtherLogin();
        }
    }

    @Override
    public void openExtraModule(String moduleParams) {
        if (baseEventListener != null) {
            baseEventListener.openExtraModule(moduleParams);
        }
    }

    /**
     * Opens the host screen named by clazz, passing params under key.
     */
    @Override
    public void openExtraModule(String clazz, String key, String moduleParams) {
        try {
            // clazz must be the fully qualified name of an activity declared in the manifest; key
            // is the extra name the target reads moduleParams from.
            Intent intent = new Intent(this, Class.forName(clazz));
            intent.putExtra(key, moduleParams);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            Toast.makeText(this, "模块不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void closeSJKH() {
        finish();
    }

    @Override
    public void closeBg() {
        finish();
    }

    @Override
    public void closeAndClearCookie() {
        // Cookies are cleared before the screen closes.
        clearCookie();
        finish();
    }

    @Override
    public void clearCookie() {
        // CookieManager is shared by every WebView in the process, so this clears all of their
        // cookies; with a null callback the removal finishes asynchronously and nothing is told
        // when it is done.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public void crhLoginOut() {
        // Clears the session but keeps the page open and sends no answer.
        clearCookie();
    }

    @Override
    public void loginOut(String callback) {
        clearCookie();
        // Answers "0" right after starting the cookie removal.
        callBack(callback, "0");
    }

    @Override
    public void getType(String callback) {
        // The flow type as a decimal string, for example "1" for the business flow.
        callBack(callback, String.valueOf(params.getType()));
    }

    @Override
    public void checkSJKHSDKVersion(String callbackName) {
        callBack(callbackName, SDK_VERSION);
    }

    @Override
    public void getUser(String callBack) {
        callBack(callBack, username);
    }

    @Override
    public void getNetInfo(String callback) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Answers "NONE" when there is no connectivity service, no active network, or the network
        // is not connected; otherwise it answers the network's type name, such as "WIFI" or
        // "MOBILE".
        callBack(callback, info == null || !info.isConnected() ? "NONE" : info.getTypeName());
    }

    private void checkPermission(String callback, String permission) {
        // Answers "1" or "0" and only checks; it never asks the user for the permission.
        callBack(callback, PermissionsUtil.hasPermission(this, permission) ? "1" : "0");
    }

    @Override
    public void checkCameraPermission(String callback) {
        checkPermission(callback, Manifest.permission.CAMERA);
    }

    @Override
    public void checkRecordAudioPermission(String callback) {
        checkPermission(callback, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void checkWriteExternalStoragePermission(String callback) {
        checkPermission(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void checkReadExternalStoragePermission(String callback) {
        checkPermission(callback, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void checkAccessFineLocation(String callback) {
        checkPermission(callback, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void checkCallPhonePermission(String callback) {
        checkPermission(callback, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void quickDial(String telephoneNo) {
        // ACTION_DIAL only fills in the dialer, so CALL_PHONE is not needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephoneNo)));
    }

    @Override
    public void openWebNatrue(String url) {
        // The address opens in whatever app handles it, outside this WebView.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openSDURL(String targetUrl) {
        // Empty targets are ignored; others load in the same view and join its back history.
        if (webView != null && !TextUtils.isEmpty(targetUrl)) {
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void openSDURL(String targetUrl, String title) {
        openSDURL(targetUrl);
        if (!TextUtils.isEmpty(title)) {
            // The activity title changes only when a non-empty title is given.
            setTitle(title);
        }
    }

    @Override
    public void reloadModelView(int type) {
        if (webView != null) {
            // Reloads the current page whatever type is passed.
            webView.reload();
        }
    }

    // The page features below (payments, sharing, location, QR codes, camera capture, keyboard
    // guard, uploads) have no service in this app and do nothing.

    @Override
    public void wvHasClickEnvent(int type) {
    }

    @Override
    public void wvHasClickEnvent(Map<String, String> map) {
    }

    @Override
    public void wechatPay(String body, String outTradeNo, String totalFee) {
    }

    @Override
    public void aliPay(String body, String outTradeNo, String totalFee) {
    }

    @Override
    public void bankCardManagement() {
    }

    @Override
    public void toggle(int type) {
    }

    @Override
    public void openPreviewVideo(String videoUploadUrl) {
    }

    @Override
    public void doEnter(String funcName) {
    }

    @Override
    public void getRegistMobileNo() {
    }

    @Override
    public void openInnerModule(int type) {
    }

    @Override
    public void openSDZKModule() {
    }

    @Override
    public void crhLogin() {
    }

    @Override
    public void crhLoginOutTime() {
    }

    @Override
    public void openCamera(int picNo, String strCookies, String bizStr) {
    }

    @Override
    public void switchPicture(int picNo, String strCookies, String bizStr) {
    }

    @Override
    public void takePictures(int picNo, String strCookies) {
    }

    @Override
    public void takePictures(int picNo, String strCookies, String bizStr) {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void goServiceHall() {
    }

    @Override
    public void checkAppVersion(String callback) {
    }

    @Override
    public void location(String callback) {
    }

    @Override
    public void findClientId(String clientId) {
    }

    @Override
    public void share(String title, String content, String url, String picUrl) {
    }

    @Override
    public void scanQRCode(String callback) {
    }

    @Override
    public void openPassGuard(String functionName, String cipherKey, String publicKey) {
    }

    @Override
    public void witeMobile(String mobile) {
    }

    @Override
    public void uploadLog() {
    }

    @Override
    public void getChnlExtInfo(String callback) {
    }

    @Override
    public void getProd(String callback) {
    }

    @Override
    public void pushUploadAddr(String uploadUrl, String cookieDomain, String cookiePath, String callback) {
    }

    @Override
    public void getAccountInfo(String callBack) {
    }

    @Override
    public void getMacAddress() {
    }

    @Override
    public void getGlobalShortUrl() {
    }

    @Override
    public void syncOpenInfo(String status, String idNo, String clientName, String mobiletelephone,
                             String bankAccount, String source, String timestamp) {
    }

    @Override
    public void startSVideo(String videoServer, int videoPort, int roomId, String userId, String userName, String cookieDomain, String cookiestr, String videoUploadUrl, Object readTexts) {
    }

    @Override
    public void takePictures(int picNo, String uploadUrl, String strCookies, String cookieDomain, String cookiePath) {
    }
}
