/*
 * Embeds the same web view inside a Fragment. A URL and parameter map travel through fragment
 * arguments, are read in onCreate, are rewritten by the web view in onCreateView and are loaded. A
 * handler fed by the web view drives the progress bar. Unlike JHWebActivity, it enables opening
 * new pages and reports canBack 0.
 */
package com.solneria.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solneria.util.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

@Keep
public class JHWebFragment extends Fragment {
    private View rootView;
    private JHWebView jhWebView;
    private WebViewProgressBar proBar;
    private String loadUrl;
    private HashMap<String, Object> params;

    /**
     * The no-argument form uses an empty URL and an empty, non-null parameter map.
     */
    public static JHWebFragment getInstance() {
        return getInstance("", new HashMap<String, Object>());
    }

    /**
     * The values are stored as arguments rather than fields, so they are available again when the
     * fragment is recreated.
     */
    public static JHWebFragment getInstance(String loadUrl, HashMap<String, Object> params) {
        JHWebFragment jhWebFragment = new JHWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", loadUrl);
        bundle.putSerializable("params", params);
        jhWebFragment.setArguments(bundle);
        return jhWebFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        loadUrl = bundle.getString("url");
        params = (HashMap<String, Object>) bundle.getSerializable("params");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The status bar colour is applied to the host activity each time the view is created.
        AndroidUtil.setWindowStatusBarColor(getActivity(), JHWebViewManager.getInstance().getStatusBarColor());
        rootView = inflater.inflate(R.layout.solneria_sdk_fragment_jh_webview, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment passes 0 where the activity passes 1.
        jhWebView.loadHtmlCanBack(0);
    }

    /**
     * This does nothing until onCreateView has created the web view.
     */
    public void refresh() {
        if (jhWebView != null) {
            jhWebView.reload();
        }
    }

    private void initView() {
        jhWebView = (JHWebView) rootView.findViewById(R.id.web_jh);
        proBar = (WebViewProgressBar) rootView.findViewById(R.id.pro_bar);
        proBar.setBackgroundColor(getResources().getColor(R.color.C1));
        jhWebView.setHandler(handler);
        // New-page opening is enabled here, while JHWebActivity passes false.
        jhWebView.setOpenNewPage(true);
        loadUrl = jhWebView.resetUrl(loadUrl, params);
        jhWebView.loadUrl(loadUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("canBack", 0);
        // The cookies are generated after the page load has started.
        JHWebViewManager.getInstance().generateCookies(getContext(), map);
    }

    /**
     * The same what-codes as in JHWebActivity: 80002 restarts the bar from zero and 80003 finishes
     * it.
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
                    proBar.finishProgress();
                    break;
                default:
                    break;
            }
        }
    };
}
