/*
 * Does the same as the general HTML callback but for WinnerHtmlActivity. The JSON reply's
 * 'content' field becomes an HTML page, and a failure or non-2xx status shows the error page.
 * Results are posted with runOnUiThread because OkHttp calls back on a worker thread.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.common.json.JSONUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class WinnerHtmlCallback implements Callback {
    final WinnerHtmlActivity activity;

    WinnerHtmlCallback(WinnerHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.activity.runOnUiThread(new WinnerHtmlErrorRunnable(this));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The body is closed here because this path never reads it.
            response.close();
            this.activity.runOnUiThread(new WinnerHtmlErrorRunnable(this));
            return;
        }
        // string() reads the whole body and closes it, so no separate close is needed on success.
        String html = String.format("<html><body>%s</body></html>", JSONUtils.getString(JSONUtils.getObjectFromJsonStr(response.body().string()), "content"));
        this.activity.runOnUiThread(new WinnerHtmlDataRunnable(this, html));
    }
}
