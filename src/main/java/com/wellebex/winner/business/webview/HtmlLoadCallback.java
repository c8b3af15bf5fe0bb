/*
 * Handles the OkHttp reply for a page whose HTML arrives inside JSON, then posts either the page
 * or an error page to the UI thread. OkHttp calls back on a worker thread, and the web view must
 * be touched on the UI thread. A network failure and a non-2xx status both lead to the error page.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.common.json.JSONUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HtmlLoadCallback implements Callback {
    final WebViewGeneralActivity activity;

    HtmlLoadCallback(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.activity.runOnUiThread(new ErrorPageRunnable(this));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The connection is released here because this path never reads the body.
            response.close();
            this.activity.runOnUiThread(new ErrorPageRunnable(this));
            return;
        }
        // The JSON 'content' field is wrapped in a minimal html/body shell. Reading string()
        // consumes the whole body and closes it.
        String html = String.format("<html><body>%s</body></html>", JSONUtils.getString(JSONUtils.getObjectFromJsonStr(response.body().string()), "content"));
        this.activity.runOnUiThread(new HtmlDataRunnable(this, html));
    }
}
