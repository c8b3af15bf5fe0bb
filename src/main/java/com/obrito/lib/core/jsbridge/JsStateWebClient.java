/*
 * A WebViewClient that forwards page start and page finish events to registered listeners.
 */
package com.obrito.lib.core.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrito.lib.core.jsbridge.interfaces.OnWebViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class JsStateWebClient extends WebViewClient {

  private List<OnWebViewStateChangeListener> mListeners = new ArrayList<>();

  public void addWebViewPageStartListener(
                                          OnWebViewStateChangeListener onWebViewPageStartListener) {
    // The same listener object is registered only once.
    if (!mListeners.contains(onWebViewPageStartListener)) {
      this.mListeners.add(onWebViewPageStartListener);
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    // Start listeners run after the framework's own handling.
    if (mListeners.size() > 0) {
      for (OnWebViewStateChangeListener listener : this.mListeners) {
        listener.onPageStart(view, url);
      }
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Finish listeners run before super.onPageFinished, the reverse of the start order.
    if (mListeners.size() > 0) {
      for (OnWebViewStateChangeListener listener : this.mListeners) {
        listener.onPageFinish(view);
      }
    }
    super.onPageFinished(view, url);

  }



}
