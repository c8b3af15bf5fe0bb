package com.wellebex.winner.business.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.deprecatedwebview.ErrorWebViewClient;
import com.wellebex.winner.business.hswidget.ProgressAnimator;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.utils.ProgressOkHttpUtils;
import com.wellebex.winner.business.utils.URLParse;
import com.wellebex.winner.business.xsdwebview.ShareShow;
import com.wellebex.winner.share.views.UserShareBottomDialog;
import com.wellebex.winner.share.views.UserShareBottomDialogForSx;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 通用的WebView
 */
public class WebViewGeneralActivity extends AbstractBaseActivity implements ShareShow {

    /**
     * Local asset shown as the error page; WinnerWebView loads it for the winner_web_error
     * sentinel, and createPage does not count it as a real page.
     */
    public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";

    String url = "";
    String title;
    /**
     * Read with a default of true, so title_name is only taken when the Intent sets no_title to
     * false.
     */
    Boolean noTitle;
    private boolean isWeixinShare;
    WebView webView;

    //加载错误布局
    private View errorView;
    //判断错误
    private boolean hasError;
    //刷新按钮
    Button reloadButton;

    ProgressBar progressBar;
    TextView downloadText;

    /**
     * Chrome Client
     */
    WebChromeClient chromeClient = new WebViewGeneralChromeClient(this);

    //代码查询结果处理
    Handler handler = new StockCodeQueryHandler(this);

    String shareLink;
    String fallbackTitle;
    ProgressAnimator slowProgressHelper;
    /**
     * Written by startPdfDownload and onDownloadEnded and read by the cancel paths, which may run
     * on different threads, hence volatile; null means no download is in flight.
     */
    volatile Call downloadCall;

    private boolean removeHead;
    private boolean showCollectionTitle;
    UserShareBottomDialog shareDialog;
    private boolean shareReady;
    private String shareTitle;
    private String shareDesc;
    /**
     * Stays null when the HTZQ branch breaks out of setupJsBridge because the advertisement config
     * is empty.
     */
    private JsNormFunction jsFunction;

    /**
     * Starts the PDF fetch and keeps the returned Call so cancelDownload, handleLeftHomeButton and
     * onDestroy can stop it; progress and completion go to the two listener objects.
     */
    static void startPdfDownload(WebViewGeneralActivity activity, String url, String fileName) {
        activity.downloadCall = ProgressOkHttpUtils.getEnqueue(url, new PdfDownloadCallback(activity, fileName),
                new DownloadProgressListener(activity));
    }

    /**
     * Clears the stored Call first so later cancel attempts become no-ops, then refreshes the
     * download UI on the main thread, but only while the activity is alive and the progress bar is
     * still shown.
     */
    static void onDownloadEnded(WebViewGeneralActivity activity) {
        activity.downloadCall = null;
        if (!activity.isFinishing() && activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.runOnUiThread(new PdfDownloadStateUpdater(activity));
        }
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup content) {
        View.inflate(context, R.layout.web_general_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        webView = (WebView) findViewById(R.id.wv_general);
        errorView = findViewById(R.id.FL_network_error);
        reloadButton = (Button) findViewById(R.id.BT_reload);
        progressBar = (ProgressBar) this.findViewById(R.id.PB_download);

        downloadText = (TextView) findViewById(R.id.TV_download);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, script-opened windows and DOM storage are needed by the bridges and page
        // script; caching is off, so each load goes to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Mixed-content mode exists only from Lollipop on, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        final String appType = HsConfiguration.getInstance().getAppType();
        String userAgent = webSettings.getUserAgentString();//当前的userAgentString
        // Appends the app type after ";/". For example, a user agent ending "Mobile" with app type
        // X becomes "Mobile;/X".
        userAgent += ";/" + appType;
        webSettings.setUserAgentString(userAgent);//加入自定义标识
        // 移除密码搜索，防止密码泄露
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Page code calling the "egos" bridge reaches ForwardCallBack, which sends a MACS code
        // query that is answered through handler.
        webView.addJavascriptInterface(new HtmlObject(new ForwardCallBack(this)),
                "egos");
        webView.setWebViewClient(new ClientWebViewClient(this, errorView));

        View bar = findViewById(R.id.slowly_progress_bar);
        // Built over the slowly_progress_bar view with the display width, and released again in
        // onDestroy.
        slowProgressHelper = new ProgressAnimator(bar, getWindowManager().getDefaultDisplay().getWidth()).resetBarHeight();
        webView.setWebChromeClient(chromeClient);

        Intent intent = getIntent();
        noTitle = intent.getBooleanExtra("no_title", true);//标题
        isWeixinShare = intent.getBooleanExtra("is_weixin_share", false);

        removeHead = intent.getBooleanExtra("remove_head", false);
        String keyUr1 = getIntent().getStringExtra("key_url");
        // key_url wins when it is non-empty, otherwise the url extra is used. Both may be absent,
        // which leaves url null so no page loads.
        url = TextUtils.isEmpty(keyUr1) ? getIntent().getStringExtra("url") : keyUr1;

        // showCollectionTitle is only read on SXZQ builds, so elsewhere it stays false and
        // isCollectPage always returns false.
        if (Tools.isSXZQ()) {
            showCollectionTitle = getIntent().getBooleanExtra("isShowCollectionTitle", false);
        }
        if (!Tools.isTrimEmpty(intent.getStringExtra("js_action"))) {
            String jsAction = intent.getStringExtra("js_action");
            // Both js_action values register the same "action" bridge on HTZQ builds. The second
            // also appends TZYJ with no separator, so a user agent ending ";/X" becomes ";/XTZYJ".
            if (jsAction.equals("select_stock_url") && Tools.isHTZQ()) {
                webView.addJavascriptInterface(new ActionBridge(), "action");
            } else if (jsAction.equals("ht_select_data_stock_url") && Tools.isHTZQ()) {
                webView.addJavascriptInterface(new ActionBridge(), "action");
                //选股公式保留字段
                String userAgent2 = webSettings.getUserAgentString();//当前的userAgentString
                userAgent2 += "TZYJ";
                webSettings.setUserAgentString(userAgent2);//加入自定义标识
            }

        }
        if (!noTitle) {
            title = intent.getStringExtra("title_name");
        }

        //加载首页地址
        if (url != null) {
            // SXZQ builds load without the blocking progress dialog; on other builds it is
            // dismissed in ClientWebViewClient.onPageFinished.
            if (!Tools.isSXZQ()) {
                showProgressDialog();
            }
            if (url.startsWith("richtext://")) {
                String urlRichString = url.substring("richtext://".length()).replace("?", "&");
                String serv = ServerAddr.getServerAddr("/info/content/get");
                OkHttpUtils.getEnqueue(String.format("%s?content_id=%s", serv, urlRichString), new HtmlLoadCallback(this));
            } else {
                webView.loadUrl(url);
            }
        }

        //广告配置为空时不注册winner接口
        setupJsBridge:
        {
            if (Tools.isHTZQ()) {
                String advertisement = HsConfiguration.getInstance().getParamConfig().getConfig("advertisement");
                if (Tools.isEmpty(advertisement)) {
                    break setupJsBridge;
                }
                // Only configs starting with "0" are parsed. Fields after the first comma are
                // entries split on "|", where part 2 is a URL and part 3 a title. For example,
                // "0,a|b|U|T" sets title to T when url equals U, so each entry needs at least four
                // parts.
                if (advertisement.startsWith("0")) {
                    String[] str = advertisement.split(",");
                    for (int i = 1; i < str.length; i++) {
                        String[] msg = str[i].split("\\|");
                        String forwardUrl = msg[2];
                        String forwardTitle = msg[3];
                        if (forwardUrl.equals(url)) {
                            title = forwardTitle;
                        }
                    }
                }
            }
            // Reached on every non-HTZQ build, and on HTZQ builds whenever the advertisement
            // config is non-empty.
            jsFunction = new JsNormFunction(this, this.webView);
            webView.addJavascriptInterface(
                    jsFunction, "winner");
        }
        //刷新
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        // Taps on the progress bar go to PdfButtonClickListener, and downloads started by the page
        // go to PdfDownloadListener.
        progressBar.setOnClickListener(new PdfButtonClickListener(this));
        webView.setDownloadListener(new PdfDownloadListener(this));
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // The collect button is only added when the Intent asked for it. It is then hidden again
        // unless the initial URL is a collectable page, and onPageFinished can change that later.
        if (showCollectionTitle) {
            HeaderTypeName headerTypeName = new HeaderTypeName("head_collect", null);
            mHeaderView.setButtons(1, headerTypeName);
        }
        //默认不显示收藏
        if (!isCollectPage(url)) {
            mHeaderView.setButtonVisibility("head_collect", View.GONE);
        }
        // XSD builds always get a visible share button.
        if (Tools.isXSD()) {
            HeaderTypeName headerTypeName = new HeaderTypeName("head_share", null);
            mHeaderView.setButtons(1, headerTypeName);
            mHeaderView.setButtonVisibility("head_share", View.VISIBLE);
        }
    }

    /**
     * True only when collection was enabled and the URL contains one of four page markers; for
     * example, any URL containing "detail" qualifies.
     */
    private boolean isCollectPage(String url) {
        return showCollectionTitle && null != url && (url.contains("news_pages")
                || url.contains("gonggao_pages")
                || url.contains("yanbao_pages")
                || url.contains("detail"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume rather than once at creation.
        if (removeHead) {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    final void cancelDownload() {
        // Expects a DownloadTag on progressBar. It acts only while the tag's status is STARTED and
        // a Call is held, otherwise it returns quietly.
        DownloadTag tag = (DownloadTag) progressBar.getTag();
        if (tag.status != PDF_DL_STATUS.STARTED || downloadCall == null) {
            return;//不在下载状态中,可能已经取消啦
        }
        downloadCall.cancel();
        downloadCall = null;
        // The bar is filled and the label is reset to the download text plus file size at once,
        // without waiting for the cancelled Call to report back.
        progressBar.setProgress(progressBar.getMax());//UI先假设停止了
        //TODO　考虑用string.format暴露到string.xml文件中
        downloadText.setText(getString(R.string.download_pdf) + tag.fileSize);
        downloadText.setTextColor(getResources().getColor(R.color.white_color));
        tag.status = PDF_DL_STATUS.FINISHED;
    }

    /**
     * 分享
     */
    @Override
    public void onShareShow(String shareFlag, String shareTitle, String shareCont, String shareDesc) {
        // "share" opens a dialog straight away. "shareData" only stores the title, description and
        // link (taken from shareCont) for a later head_share click, and marks shareReady.
        if ("share".equals(shareFlag)) {
            shareDialog = new UserShareBottomDialog(this, "YOUR_WX_APP_ID", "", "1");
            shareDialog.setShareMessage(shareTitle, shareCont, shareDesc, 0);
            shareDialog.show();
        } else if ("shareData".equals(shareFlag)) {
            shareReady = true;
            isWeixinShare = false;
            this.shareTitle = shareTitle;
            this.shareDesc = shareDesc;
            this.shareLink = shareCont;
            mHandler.sendEmptyMessage(678);
        }
    }

    @Override
    public void onDataRefresh(String shareCont, String shareTitle, String shareDesc) {
        // Each non-empty argument overwrites its stored share field; empty ones keep earlier
        // values.
        if (!Tools.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }
        if (!Tools.isEmpty(shareCont)) {
            this.shareDesc = shareCont;
        }
        if (!Tools.isEmpty(shareDesc)) {
            this.shareLink = shareDesc;
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        // Never null, so the header always gets a title string.
        return title != null ? title : "";
    }

    @Override
    public void onHeaderClick(String type) {
        super.onHeaderClick(type);
        if ("head_collect".equals(type)) {
            // On SXZQ builds the collect button opens a share dialog that is built once and
            // reused, so its message keeps the fallbackTitle, shareLink and shareDesc present at
            // the first click. Other builds post a collection request instead.
            if (Tools.isSXZQ()) {
                if (shareDialog == null) {
                    shareDialog = new UserShareBottomDialogForSx(this, "YOUR_WX_APP_ID", "", "", "1");
                    shareDialog.setShareMessage(fallbackTitle, shareLink, shareDesc, Tools.isSXZQ() ? R.drawable.share_icon : R.drawable.app_icon);
                    shareDialog.setShareInterface(new ShareMenuListener(this));
                }
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();
            } else {
                doSetCollection(this);
            }
        } else if ("head_share".equals(type)) {
            // A new dialog is built on each click. Stored share data is used when onShareShow
            // supplied it; otherwise the page is asked for content through getShareContent() and
            // the fenxiang extra is tried.
            shareDialog = new UserShareBottomDialog(this, "YOUR_WX_APP_ID", "", "1");
            if (shareReady) {
                shareDialog.setShareMessage(shareTitle, shareLink, shareDesc, 0);
                shareDialog.show();
            } else {
                //老的分享方式
                if (!Tools.isEmpty(getActivityId()) && !getActivityId().equals("1-19")) {
                    webView.loadUrl("javascript:getShareContent()");
                    shareDialog.show();
                }
                String fenxiang = getIntent().getStringExtra("fenxiang");
                if (!Tools.isEmpty(fenxiang)) {
                    // fenxiang holds title|content|link, for example "T|C|L", and must have at
                    // least three parts.
                    String[] s = fenxiang.split("\\|");
                    String shareTitle = s[0];
                    String shareContent = s[1];
                    String shareLink = s[2];
                    shareDialog.setShareMessage(shareTitle, shareContent, shareLink, 0);
                    shareDialog.show();
                }

            }
        }
    }

    public void doSetCollection(Context context) {
        // Users who must complete their profile are forwarded to one of two pages, chosen by
        // user_active_mode, instead of collecting.
        if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
            Intent intent = new Intent();
            // 个人信息完善页面按激活模式区分
            if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                ForwardUtils.forward(context, "1-875", intent);
            } else {
                ForwardUtils.forward(context, "1-3", intent);
            }
        } else {
            Map<String, String> paras = new HashMap<String, String>();
            String currentUrl = webView.getUrl();
            // The title comes from the sharetitle URL parameter, then title, then fallbackTitle,
            // and may still be null. Nothing is sent when the web view has no current URL.
            String currentTitle = null;
            if (currentUrl != null) {
                if (currentUrl.contains("sharetitle")) {
                    currentTitle = URLParse.getParameter(currentUrl, "sharetitle");
                } else if (title != null) {
                    currentTitle = title;
                } else if (fallbackTitle != null) {
                    currentTitle = fallbackTitle;
                }
                paras.put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
                // Every collection goes to group "1", and CollectCallback reports the outcome.
                paras.put("collect_group_id", "1");
                paras.put("title", currentTitle);
                paras.put("collect_url", currentUrl);
                String builder = ServerAddr.getServerAddr("/client/collect/set");
                OkHttpUtils.postEnqueue(builder, paras, new CollectCallback(this));
            }
        }
    }

    public void handleLeftHomeButton() {
        // Back walks the web history first and only finishes the activity once no earlier page is
        // left.
        if (webView.canGoBack()) {
            String currentUrl = webView.getUrl();
            webView.goBack();
        } else {
            finish();
        }
        // A visible progress bar means the download view is showing, so whichever branch ran
        // above, the download is cancelled and the page view restored.
        if (progressBar.getVisibility() == View.VISIBLE) {
            cancelDownload();
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            downloadText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void exit() {
        handleLeftHomeButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slowProgressHelper != null) {
            slowProgressHelper.release();
            slowProgressHelper = null;
        }
        // Reads the volatile field once, so a concurrent onDownloadEnded clearing it cannot lead
        // to cancel being called on null.
        Call call = downloadCall;
        if (call != null) {
            call.cancel();
            downloadCall = null;
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void finish() {
        // Hands WebViewZoomDisableTask to the UI thread before the finish proceeds.
        runOnUiThread(new WebViewZoomDisableTask(this));
        super.finish();
    }

    /**
     * PDF下载状态
     */
    enum PDF_DL_STATUS {
        /**
         * cancelDownload acts only on STARTED; FINISHED is also the default of a new DownloadTag.
         */
        PENDING, STARTED, FINISHED
    }

    /**
     * 错误界面处理客户端
     */
    private final class ClientWebViewClient extends ErrorWebViewClient {
		  public ClientWebViewClient(Context context, View errorView) {
			super(context, errorView);
		}

		@Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not load the URL itself.
            boolean result = true;
            if (url.equals("http://hs.app.backlocation.com/")) {
                finish();
            } else if (!url.startsWith("android://")) {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public final void onError(WebView view, int errorCode, String description, String failingUrl) {
            // Only records the failure; the error view is shown once the page finishes.
            hasError = true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            if (Tools.isSXZQ()) {
                // On SXZQ builds the finished URL becomes the share description used by the
                // collect-button dialog.
                shareDesc = url;
            }
            reloadButton.setClickable(true);
            //根据网站隐藏标题
            if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("show_collection_btn"))) {
                // When show_collection_btn is "1", the collect button follows isCollectPage for
                // each finished page.
                if (isCollectPage(url)) {
                    mHeaderView.setButtonVisibility("head_collect", View.VISIBLE);
                } else {
                    mHeaderView.setButtonVisibility("head_collect", View.GONE);
                }
            }
            dismissProgressDialog();
            // The flag is cleared once consumed, so the next successful load hides the error view.
            if (hasError) {
                hasError = false;
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * webView下载文件需要透传的数据
     */
    final class DownloadTag {
        //是否存在
        public boolean exists;
        public String fileName;
        public String fileSize;
        /**
         * Defaults to FINISHED, so cancelDownload does nothing until a download marks it STARTED.
         */
        public PDF_DL_STATUS status = PDF_DL_STATUS.FINISHED;
        //下载文件的uri
        public String uri;
    }

    public final class ActionBridge {
        ActionBridge() {
            super();
        }

        //代码跳转到详情
        final class StockCodeBean {
            String code;
            String codeType;
        }

        /**
         * Expects JSON such as {"code":"X","codeType":"1"}, where codeType must parse as an
         * integer. Bad JSON, a missing field or a non-numeric type is caught and printed, and no
         * page opens.
         */
        @JavascriptInterface
        public final void forward(String forwardStr) {
            if (Tools.isEmpty(forwardStr)) {
                return;
            }
            Gson gson = new Gson();
            try {
                StockCodeBean info = gson.fromJson(forwardStr, StockCodeBean.class);
                Stock stock = new Stock();
                stock.setCodeInfo(new CodeInfo(info.code, Integer.valueOf(info.codeType)));
                Intent intent = new Intent();
                intent.putExtra("stock_key", stock);
                ForwardUtils.forward(WebViewGeneralActivity.this, "1-6", intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @JavascriptInterface
        public final String toString() {
            return "action";
        }
    }
}
