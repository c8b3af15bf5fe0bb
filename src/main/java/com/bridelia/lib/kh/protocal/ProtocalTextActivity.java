/*
 * Shows an electronic contract as HTML. onCreate sets up the toolbar and WebView, then reads the
 * contract id and name from the launching intent. It puts the name in the toolbar title and asks
 * KhDelegate for the contract text. The result listener loads the returned HTML into the WebView,
 * or shows the server's error text in a toast when error_no is not zero.
 */
package com.bridelia.lib.kh.protocal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.model.GetEcontractTextConfigVO;
import com.bridelia.lib.kh.weight.MyToolBar;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

/**
 * 电子合同
 */

public class ProtocalTextActivity extends KHBaseActivity {

    private MyToolBar myToolBar;
    private WebView webView;
    private KhDelegate khDelegate;

    public final static String ECONTRACT_ID = "econtract_id";
    public final static String ECONTRACT_NAME = "econtract_name";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocal_text);
        // initView must run first, because initService writes the title into myToolBar and the
        // listener later writes into webView.
        initView();
        initService();
    }

    private void initService() {
        // Both extras are read from the launching intent, which must carry an extras bundle; a
        // null from getExtras would throw a NullPointerException here.
        String protocalId = getIntent().getExtras().getString(ECONTRACT_ID);
        String protocalName = getIntent().getExtras().getString(ECONTRACT_NAME);
        myToolBar.setTitle(protocalName);
        khDelegate = new KhDelegate();
        khDelegate.getEcontractTextConfig(protocalId, iBrideliaOnResultListener);
    }

    IBrideliaOnResultListener<GetEcontractTextConfigVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<GetEcontractTextConfigVO>() {


        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object o, GetEcontractTextConfigVO getEcontractTextConfigVO, Object o1) {
            // A null result is ignored and nothing is shown; only error_no 0 counts as success.
            if (getEcontractTextConfigVO != null)
                if (getEcontractTextConfigVO.error_no == 0) {
                    // The encoding passed here matches the default encoding set in initView,
                    // so the HTML text decodes as UTF-8.
                    webView.loadDataWithBaseURL(null, getEcontractTextConfigVO.econtract_content, "text/html", "UTF-8", null);
                } else {
                    showToast(getEcontractTextConfigVO.error_info);
                }
        }

        @Override
        public void onFailure(Object o, Object o1) {

        }
    };

    private void initView() {
        myToolBar = (MyToolBar) findViewById(R.id.mytoolbar);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置使用够放的功能
        webView.getSettings().setSupportZoom(true);
        // Built-in zoom is turned on so pinch gestures work, while the next line hides the
        // on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // SINGLE_COLUMN lays the text out in one column, and overview mode opens the page zoomed
        // out to fit its width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
    }
}
