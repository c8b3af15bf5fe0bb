/*
 * Hosts a web page with its own title bar and two JavaScript bridges: "action", backed by
 * SxJsFunction with SxJsFunctionDispatcher as its listener, and "egos", backed by HtmlObject.
 * Rich-text addresses fetch their content from the info server. http and https addresses send a
 * quote time request whose reply goes to WebMessageHandler. Native pages opened from JavaScript
 * come back with a result, and onActivityResult runs the stored callback whose code equals the
 * request code.
 */
package com.wellebex.winner.business.sxwebview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.webview.HtmlObject;
import com.wellebex.winner.business.webview.WinnerHtmlActivity;

/**
 * 带自定义标题栏和JS桥的网页页面
 */
public class SxWinnerHtmlActivity extends WinnerHtmlActivity {

    protected SxWinnerHtmlHeadView headView;
    private SxJsFunction jsFunction2;
    private SxJsFunctionDispatcher jsListener;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(this, R.layout.sx_winner_html_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        headView = (SxWinnerHtmlHeadView) this.findViewById(R.id.winner_html_title);
        headView.setNeedImmersive(true);
        mHandler = new WebMessageHandler(this);
        super.onWellebexInitPage();
    }

    @Override
    protected final void loadContent() {
        // A null url or any other scheme loads nothing here.
        if (url != null) {
            if (url.startsWith("richtext://")) {
                OkHttpUtils.getEnqueue(String.format("%s?content_id=%s", ServerAddr.getServerAddr("/info/content/get"),
                        url.substring(11).replace("?", "&")), new HtmlContentCallback(this));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                requestMacsTime();
            }
        }
    }

    @Override
    protected final void initJsBridge() {
        jsFunction2 = new SxJsFunction(this, webView);
        jsListener = new SxJsFunctionDispatcher(this, headView);
        jsFunction2.setJsFunctionListener(jsListener);
        // Pages reach these objects as the globals action and egos.
        webView.addJavascriptInterface(jsFunction2, "action");
        webView.addJavascriptInterface(
                new HtmlObject(new MacsCodeForwarder(this)),
                "egos"
        );
    }

    @Override
    protected void createTitleView() {
        // remove origin title view
        getHeader().removeAllViews();
        // The base header and the filler view are hidden as well, so headView is the only title
        // bar.
        getHeader().setVisibility(View.GONE);
        getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);

        headView.setTitleName(getCustomeTitle().toString());
        headView.setWinnerHtmlTitleViewListener(new HeadTitleClickListener(this));

        // Unless title updates are forbidden, the web view is given headView's title text view.
        if (!forbidTitleUpdate)
            webView.setTitleView(headView.getTitleTv());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code doubles as the callback code from SxJsFunction.createCallBack; the
        // script runs only with RESULT_OK and a callbackCode extra.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("callbackCode")) {
            loadUrlRefresh(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Loads the stored script for the code and skips CALLBACK_CODE_NULL.
     */
    public void loadUrlRefresh(int callbackCode) {
        if (callbackCode != SxJsFunction.CALLBACK_CODE_NULL) {
            String script = jsFunction2.getJsCallbackFunction(callbackCode);
            webView.loadUrl(script);
        }
    }

    /**
     * Reads the stored entry as JSON, takes its func field as the function name, and calls it with
     * the rest of the object plus errCode and result; if parsing fails func stays empty and
     * nothing runs.
     */
    public void loadUrlRefresh(int callbackCode, int errCode, String errMsg) {
        if (callbackCode != SxJsFunction.CALLBACK_CODE_NULL) {
            String scriptJsonString = jsFunction2.getJsCallbackFunction(callbackCode);
            JSONObject json = null;
            String func = "";
            try {
                json = new JSONObject(scriptJsonString);
                func = json.getString("func");
                json.remove("func");
                json.put("errCode", errCode);
                json.put("result", errMsg);
            } catch (JSONException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
            if (!Tools.isEmpty(func) && json != null) {
                StringBuffer script = new StringBuffer("javascript:").append(func).append("(").append(json.toString()).append(");");
                webView.loadUrl(script.toString());
            }
        }
    }

    /**
     * Sends a quote time request whose reply is delivered to mHandler.
     */
    public void requestMacsTime() {
        QuoteTimePacket packet = new QuoteTimePacket();
        packet.setReqCodeInfo(new CodeInfo("4352-1A0001"));
        MacsNetManager.sendRequest(packet, mHandler);
    }
}
