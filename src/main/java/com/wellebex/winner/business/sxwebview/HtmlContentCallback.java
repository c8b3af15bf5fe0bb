/*
 * OkHttp callback for the request that fetches a page's HTML content. A network failure or a
 * status outside 200-299 loads the bundled error page. A good reply has its "content" string
 * wrapped in a minimal html/body document, which is handed to the UI thread to load into the
 * activity's web view.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HtmlContentCallback implements Callback {

    final SxWinnerHtmlActivity activity;

    HtmlContentCallback(SxWinnerHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new LoadErrorPageRunnable(this));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The body is closed on this path because it is never read here.
            response.close();
            activity.runOnUiThread(new LoadErrorPageRunnable(this));
            return;
        }
        String contentResp = response.body().string();
        JSONObject contentObject = JSONUtils.getObjectFromJsonStr(contentResp);
        String htmlData = JSONUtils.getString(contentObject, "content");
        htmlData = String.format("<html><body>%s</body></html>", htmlData);

        activity.runOnUiThread(new LoadHtmlDataRunnable(this, htmlData));
    }
}
