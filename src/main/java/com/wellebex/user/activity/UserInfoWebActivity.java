/*
 * Hosts a web page given by the "url" extra and lets its JavaScript drive native navigation and
 * WeChat sharing through an HtmlBridge exposed under the name "action". initData sets up the
 * WebView and installs an error client that shows a bundled error page and remembers the failing
 * URL so the reload button retries it. It writes session cookies only when the URL's scheme and
 * host match the uc_domain_url base, then loads the page and clears the user_info_web_reload flag.
 * A type "2" callback opens another instance of this activity for preUrl plus a relative path, and
 * its title extra decides whether that instance shows a header.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.winner.business.deprecatedwebview.ErrorWebViewClient;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class UserInfoWebActivity extends UserInfoAbstractActivity {

    private WebView mWebView;
    /**
     * Its methods use the outer activity to start screens and to reach the WeChat api.
     */
    private HtmlBridge mHtmlObject = new HtmlBridge();
    private View errorView;
    private Button btReload;
    /**
     * Holds the intent URL, or after a load error the failing URL, which is what the reload button
     * loads.
     */
    private String urlStr = "";
    private boolean needTitle = false;
    /**
     * Read once when the class is initialised and shared by all instances; it is both the prefix
     * for child-page URLs and the base for the cookie domain check.
     */
    public static String preUrl = HsConfiguration.getInstance().getServiceConfig().getUrl("uc_domain_url");
    IWXAPI api;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.web_general_layout, mLayout.getContent());
    }

    @Override
    protected void initView() {
        // api must exist before any type "3" callback, which uses it to check for WeChat and send
        // the share.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWebView = findViewById(R.id.wv_general);
        errorView = findViewById(R.id.FL_network_error);
        btReload = findViewById(R.id.BT_reload);
    }

    @Override
    protected void createTitleView() {
        // Any non-null title, even an empty one, shows the header; without one the header and its
        // filler view are hidden so the page fills the screen.
        String title_name = getIntent().getStringExtra("title_name");
        if (title_name != null) {
            needTitle = true;
        }
        if (needTitle) {
            super.createTitleView();
            title.setText(title_name);
        } else {
            getHeader().removeAllViews();
            getHeader().setVisibility(View.GONE);
            getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            urlStr = url;
        }
        //JS enable
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage serve the bridge pages; with the cache off every load goes to
        // the network.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //js注入
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.addJavascriptInterface(mHtmlObject, "action");
        WebChromeClient chrome = new WebChromeClient();
        mHtmlObject.htmlJsCallback("1", "");
        mWebView.setWebChromeClient(chrome);
        mWebView.setWebViewClient(new ErrorWebViewClient(this, errorView) {
            // Records the failing URL, shows the error overlay and loads the bundled error page;
            // the reload button hides the overlay and loads urlStr again.
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                urlStr = failingUrl;
                errorView.setVisibility(View.VISIBLE);
                view.loadUrl("file:///android_asset/web_error/404x.html");
            }
        });
        //同步cookie
        if (isUcDomainUrl(urlStr)) {
            synCookie(urlStr);
        }
        mWebView.loadUrl(urlStr);
        //复位web刷新标志
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "");
    }

    @Override
    protected void initEvent() {
        btReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                mWebView.loadUrl(urlStr);
            }
        });
    }

    private String buildTransaction(final String type) {
        // Joins the type with the current millisecond clock, e.g. "webpage" followed by the clock
        // digits; a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes as PNG, where the quality argument has no effect; the source bitmap is recycled
        // only after encoding, and a failed close is just logged.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }

        return result;
    }

    //JS回调
    public final class HtmlBridge {

        /**
         * Returns the same name the bridge is registered under.
         */
        @Override
        @JavascriptInterface
        public final String toString() {
            return "action";
        }

        //js静态回调
        @JavascriptInterface
        public void htmlJsCallback(final String type, final String obj) {
            // An absent or empty payload is ignored; the JSON's own type field, not the type
            // argument, chooses the branch.
            if (Tools.isEmpty(obj)) {
                return;
            }
            final UserInfoBean.H5forwardNative js = new Gson().fromJson(obj, UserInfoBean.H5forwardNative.class);
            // Type "1" opens a native screen by pageID; "openAccount" and unknown ids do nothing,
            // and "homePage" leaves through exit().
            if ("1".equals(js.type)) {
                //原生界面回调
                if ("myInfo".equals(js.pageID)) {
                    Intent intent = new Intent(UserInfoWebActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                } else if ("login".equals(js.pageID)) {
                    Intent intent = new Intent(UserInfoWebActivity.this, UserLoginActivity.class);
                    startActivity(intent);
                } else if ("setting".equals(js.pageID)) {
                    Intent intent = new Intent(UserInfoWebActivity.this, SettingSystemActivity.class);
                    startActivity(intent);
                } else if ("accountMgt".equals(js.pageID)) {
                    Intent intent = new Intent(UserInfoWebActivity.this, UserInfoAccountManagerActivity.class);
                    startActivity(intent);
                } else if ("openAccount".equals(js.pageID)) {

                } else if ("improvePage".equals(js.pageID)) {
                    Intent intent = new Intent(UserInfoWebActivity.this, SettingPasswordActivity.class);
                    startActivity(intent);
                } else if ("msgCenter".equals(js.pageID)) {
                    ForwardUtils.forward(UserInfoWebActivity.this, "1-9-1-2");
                } else if ("homePage".equals(js.pageID)) {
                    exit();
                }
            } else if ("2".equals(js.type)) {
                //web回调
                Intent intent = new Intent(UserInfoWebActivity.this, UserInfoWebActivity.class);
                // js.url must be a path relative to preUrl; passing the title gives the child page
                // a header.
                intent.putExtra("url", preUrl + js.url);
                intent.putExtra("title_name", js.title);
                startActivity(intent);
            } else if ("3".equals(js.type)) {
                //微信分享回调
                if (!api.isWXAppInstalled()) {
                    Tools.showToast("请安装微信APP");
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://share.example/wexin/";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "投资赢家新版上线啦！";
                    msg.description = "新版交易、行情、自选，浏览操作更便捷，赶紧戳我获得更多精彩内容哦！";
                    // The app icon becomes the thumbnail and is recycled once encoded.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                    msg.thumbData = bmpToByteArray(thumb, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Target "1" shares to a chat and "2" to the timeline; any other value leaves
                    // the scene field unset.
                    if ("1".equals(js.target)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else if ("2".equals(js.target)) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    api.sendReq(req);
                }
            }
        }
    }

    /**
     * Compares host and scheme without case and ignores port and path; an http URL never matches
     * an https base, and an empty URL or base gives false.
     */
    private static boolean isUcDomainUrl(String url) {
        if (Tools.isEmpty(url) || Tools.isEmpty(preUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(preUrl);
        String targetHost = target.getHost();
        String targetScheme = target.getScheme();
        return targetHost != null && targetHost.equalsIgnoreCase(base.getHost())
                && targetScheme != null && targetScheme.equalsIgnoreCase(base.getScheme());
    }

    /**
     * 合成cookie,并进行同步
     */
    private void synCookie(String url) {
        // The sync manager must be created before getInstance is called at the end, where sync
        // flushes the cookies written here.
        CookieSyncManager.createInstance(this);
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);

        //reset
        manager.setCookie(url, "vc_client_id=");
        manager.setCookie(url, "access_token=");
        manager.setCookie(url, "op_station=");

        //set client
        if (!Tools.isEmpty(HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"))) {
            manager.setCookie(url, "vc_client_id=" + HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
        }
        //set token
        String token = HsConfiguration.getInstance().getRuntimeConfig().getConfig("access_token");
        // op_station is sent only together with a non-empty access token.
        if (!Tools.isEmpty(token)) {
            manager.setCookie(url, "access_token=" + token);
            String opStation = BaseModuleTools.getOpStation(this);
            if (!Tools.isEmpty(opStation)) {
                manager.setCookie(url, "op_station=" + opStation);
            }
        }
        //set type
        manager.setCookie(url, "user_impType=android");

        CookieSyncManager.getInstance().sync();
    }
}
