// Stand-in for Apache Cordova (org.apache.cordova): the hybrid web view; sendJavascript runs script in the page.
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
    private String lastJavascript;

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void sendJavascript(String statement) {
        lastJavascript = statement;
        evaluateJavascript(statement, null);
    }

    public String getLastJavascript() {
        return lastJavascript;
    }
}
