/*
 * Receives file-chooser requests from JHWebChromeClient; each implementation must finally call the
 * given ValueCallback, with the chosen Uri or Uris or with null.
 */
package com.solneria.util.webview;

import android.net.Uri;
import android.support.annotation.Keep;
import android.webkit.ValueCallback;

@Keep
public interface WebChromeClientCallBack {
    void fileChose(ValueCallback<Uri> uploadMsg, String acceptType);
    void fileChose5(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes);
}
