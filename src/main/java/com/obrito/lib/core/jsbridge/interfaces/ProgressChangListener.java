package com.obrito.lib.core.jsbridge.interfaces;

import android.webkit.WebView;

/**
 * Told of page load progress, 0 to 100.
 */
public interface ProgressChangListener {
    void onProgressChanged(WebView view, int progress);
}
