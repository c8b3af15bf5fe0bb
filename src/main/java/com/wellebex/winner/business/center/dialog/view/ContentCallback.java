/*
 * Handles an OkHttp call for the update dialog: a reply's JSON "content" value is stored on the
 * dialog, which is then refreshed; a failed call only refreshes, leaving content unchanged.
 */
package com.wellebex.winner.business.center.dialog.view;

import com.wellebex.common.json.JSONUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ContentCallback implements Callback {
    final SystemUpdateDialog dialog;

    ContentCallback(SystemUpdateDialog systemUpdateDialog) {
        this.dialog = systemUpdateDialog;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Refreshes even on failure, so the dialog shows whatever content it already held.
        this.dialog.refreshContent();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body as one string, which can be consumed only once.
        this.dialog.content = JSONUtils.getString(JSONUtils.getObjectFromJsonStr(response.body().string()), "content");
        this.dialog.refreshContent();
    }
}
