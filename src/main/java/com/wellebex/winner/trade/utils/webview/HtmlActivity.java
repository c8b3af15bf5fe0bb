/*
 * Shows a page or an HTML snippet in a WebView and offers to download and install an app package
 * when the page starts a download. On init the URL extra decides the mode: http or https addresses
 * load directly, anything else is treated as markup, and no extra loads a fixed default address. A
 * progress dialog shown after loading starts is dismissed when the page finishes. Downloads go to
 * a folder named after the package on external storage, with a confirm dialog before fetching or
 * reinstalling.
 */
package com.wellebex.winner.trade.utils.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.utils.DownLoadFileTools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeFileUtils;

import java.io.File;

/**
 * 资料页面
 */
public class HtmlActivity extends AbstractTradeActivity {
    /**
     * Title extra used by the non-SCZQ branch of getCustomeTitle.
     */
    private String titleStr = null;

    /**
     * Title extra used by the SCZQ branch; it holds the same extra as titleStr.
     */
    private String textTitle;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onSetContentView(Context context, ViewGroup parent) {
        // Inflates the layout into the base activity's main layout; the WebView is looked up later
        // in onWellebexInitPage.
        View.inflate(this, R.layout.html_activity, getMainLayout());

    }

    /**
     * Chooses between three paths by the file's state: no file asks to download, an installable
     * file opens directly, and an existing file that fails the check asks to re-download or
     * install anyway. Without external storage only a toast is shown.
     */
    private void downLoad(String fileurl, String fileLocalName, String type) {
        if (Tools.sdCardIsAvailable()) {
            final DownLoadFileTools downLoadFileTools = new DownLoadFileTools(this);
            String fileDirectory = this.getPackageName();
            // Target path is external storage root, then the package name folder, then the
            // completed file name.
            final File file = new File(Environment.getExternalStorageDirectory() + "/" + fileDirectory + "/" + completeFileName(fileurl, fileLocalName));
            String showMsg = "是否下载" + type + "客户端?";
            // Both the dialog and the later execute call use the same completed name, so the saved
            // file matches this path.
            if (!file.exists()) {
                TradeDialogUtils.showCommonSelectDialog(this, type, showMsg, "取消", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                    }
                },
                        "确定", new CommonSelectDialog.OnDialogClickListener() {
                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                downLoadFileTools.setFile(file);
                                downLoadFileTools.execute(fileurl, fileDirectory,
                                        completeFileName(fileurl, fileLocalName), "general_apk_file_tag");
                                dialog.dismiss();
                            }
                        });
            } else if (TradeFileUtils.getUninatllApkInfo(HtmlActivity.this, file.getPath())) {
                TradeFileUtils.openFile(file, HtmlActivity.this);
            } else {
                TradeDialogUtils.showCommonSelectDialog(this, type, "检测到已存在客户端不能安装，是否重新下载客户端", "重新下载", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                        // The old file is deleted before the same File is handed to the downloader
                        // again.
                        file.delete();
                        downLoadFileTools.setFile(file);
                        downLoadFileTools.execute(fileurl, fileDirectory,
                                completeFileName(fileurl, fileLocalName), "general_apk_file_tag");
                    }
                }, "仍然直接安装", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        TradeFileUtils.openFile(file, HtmlActivity.this);
                        dialog.dismiss();
                    }
                });
            }
        } else {
            Toast.makeText(this, "未检测到SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拼接完全的名称 例如apk 格式
     */
    private String completeFileName(String fileurl, String fileLocalName) {
        // A name whose last dot is at index 0 or absent gets the URL's extension appended: "kaihu"
        // with a URL ending "/a.apk" gives "kaihu.apk", while "kaihu.apk" is returned unchanged.
        if (fileLocalName.lastIndexOf(".") <= 0) {
            return fileLocalName + fileurl.substring(fileurl.lastIndexOf("."));
        } else {
            return fileLocalName;
        }
    }

    private final class HelpClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Closes the progress dialog opened at the end of onWellebexInitPage.
            dismissProgressDialog();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("android://")) {

            }
            // Returning true tells the WebView the app handled the URL, so tapped links are not
            // loaded in this view.
            return true;
        }
    }

    @Override
    protected void onWellebexInitPage() {
        WebView helpContents = ((WebView) findViewById(R.id.help_contents));
        // Both title fields read the same "activity_title_key" extra; getCustomeTitle picks one by
        // build flavor.
        textTitle = getIntent().getStringExtra("activity_title_key");
        helpContents.setWebViewClient(new HelpClient());

        String url = getIntent().getStringExtra("key_url");//加载服务器载入的网页地址

        WebSettings settings = helpContents.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        helpContents.getSettings().setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        //进一步安全性加固 对WebView单独设置所有的via 接口
        helpContents.removeJavascriptInterface("searchBoxJavaBridge_");
        helpContents.removeJavascriptInterface("accessibility");
        helpContents.removeJavascriptInterface("accessibilityTraversal");
        titleStr = getIntent().getStringExtra("activity_title_key");
        // 加载需要显示的网页
        if (url != null) {
            // Only URLs with these two schemes load as addresses; any other non-null string is
            // rendered as HTML content.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                helpContents.loadUrl(url);
            } else {
                // Line breaks in the plain text become br tags so they survive as HTML line
                // breaks.
                String newString = url.replace("\n", "<br/>");

                // 支持Javascript
                helpContents.getSettings().setJavaScriptEnabled(true);

                // 指定字符编码
                helpContents.getSettings().setDefaultTextEncodingName("utf-8");
                // 这个对象是供Javascript调用
                helpContents.addJavascriptInterface(HtmlActivity.this, "myObject");
                // 加载数据到WebView中进行显示
                helpContents.loadDataWithBaseURL(null, newString, "text/html", "utf-8", null);
            }
        } else {
            // 也可以直接加载网页
            url = "http://www.baidu.com";
            // With no URL extra a fixed default address loads instead.
            helpContents.loadUrl(url);
        }

        // 显示等待
        showProgressDialog();
        helpContents.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                // Every download started from the page is saved as "kaihu.apk" and offered under
                // the "在线开户" label, whatever the URL.
                downLoad(url, "kaihu.apk", "在线开户");
            }
        });
    }

    @Override
    public CharSequence getCustomeTitle() {
        // SCZQ builds fall back to the parent title when no extra was given; other builds fall
        // back to the app name resource.
        return Tools.isSCZQ() ? (textTitle == null ? super.getCustomeTitle() : textTitle) : (titleStr == null ? getResources().getString(R.string.app_name) : titleStr);
    }

}
