/*
 * A web view client that can limit which hosts may load resources, route special links to native
 * screens and copy finished page titles into a TextView. The allow list and the title view are set
 * through setters; until then they are null, which turns off filtering and title updates. Link
 * handling applies only when Tools.isSXZQ() is true. Client links that carry a stock code and a
 * market id forward to a stock screen, and URLs ending in '.pdf' open the PDF viewer with the page
 * title.
 */
package com.wellebex.winner.business.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.pdf.PDFViewActivity;

import java.util.HashMap;
import java.util.Map;

public final class WinnerWebViewClient extends WebViewClient {
    private String[] allowedUrls;
    private TextView titleView;

    // When an allow list is set, requests matching none of its entries get an empty response
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // data: URLs never go through the allow list, and with no list set every request loads
        // normally.
        if (url.startsWith("data:") || this.allowedUrls == null) {
            return super.shouldInterceptRequest(view, url);
        }
        String host = Uri.parse(url).getHost();
        for (String str : this.allowedUrls) {
            // An entry matches the URL's host or a domain above it, never its path or query.
            if (host != null && (host.equals(str) || host.endsWith("." + str))) {
                return super.shouldInterceptRequest(view, url);
            }
        }
        // A response with null type, encoding and stream serves nothing in place of the request.
        return new WebResourceResponse(null, null, null);
    }

    public final void setAllowedUrls(String[] allowedUrls) {
        this.allowedUrls = allowedUrls;
    }

    // Parameters are separated by '^' and written as key=value
    private static Map<String, String> parseQueryParams(String queryString) {
        Map<String, String> params = new HashMap<>();
        for (String pair : queryString.split("\\^")) {
            try {
                // A pair without '=' throws on keyValue[1] and is logged and skipped. 'a=b=c'
                // keeps only 'b', and when a key repeats, the last value wins.
                String[] keyValue = pair.split("=");
                params.put(keyValue[0], keyValue[1]);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        return params;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Tools.isSXZQ()) {
            Context context = view.getContext();
            boolean isStockOpend;
            if (!Tools.isEmpty(url) && url.startsWith("client://client.html?")) {
                Map<String, String> params = parseQueryParams(url.split("\\?", -1)[1]);
                String stockCode = params.get("stockcode");
                String marketId = params.get("marketid");
                if (!Tools.isEmpty(stockCode) && !Tools.isEmpty(marketId)) {
                    CodeInfo codeInfo = new CodeInfo();
                    codeInfo.setCode(stockCode);
                    // The market id is converted with StringUtils.toInteger, with 0 as its second
                    // argument, and narrowed to short to become the code type.
                    codeInfo.setCodeType((short) StringUtils.toInteger(marketId, 0));
                    Intent intent = new Intent();
                    intent.putExtra("stock_key", new Stock(codeInfo));
                    ForwardUtils.forward(context, "1-6", intent);
                    isStockOpend = true;
                } else {
                    isStockOpend = false;
                }
            } else {
                isStockOpend = false;
            }
            // A handled stock link consumes the navigation. A client link missing either value
            // falls through to the PDF check and then to default loading.
            if (isStockOpend) {
                return true;
            }
            // Only a URL that ends exactly in '.pdf' matches, so 'file.pdf?x=1' loads normally in
            // the web view.
            if (url.endsWith(".pdf")) {
                Intent pdfIntent = new Intent(view.getContext(), PDFViewActivity.class);
                pdfIntent.putExtra("url", url);
                pdfIntent.putExtra("title", view.getTitle());
                view.getContext().startActivity(pdfIntent);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // This cast requires the client to be attached to a WinnerWebView; any other WebView
        // throws ClassCastException.
        WinnerWebView winnerWebView = (WinnerWebView) view;
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // The title is skipped when it is empty, starts with 'http', comes from inline HTML data
        // or appears inside the URL.
        if (!(this.titleView == null || TextUtils.isEmpty(title) || title.startsWith("http") || url.startsWith("data:text/html") || url.contains(title))) {
            this.titleView.setText(title);
        }
        // createPage runs after every finished load, whether or not the title changed.
        winnerWebView.createPage();
    }
}
