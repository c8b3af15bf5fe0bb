/*
 * Moves the activity's download progress bar forward as bytes arrive, by scaling the bytes read to
 * the bar's maximum.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.winner.business.utils.ProgressOkHttpUtils;

final class DownloadProgressListener implements ProgressOkHttpUtils.ProgressListener {
    final WebViewGeneralActivity activity;

    DownloadProgressListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(long bytesRead, long contentLength, boolean done) {
        // A length of zero or less means the size is unknown, so the update is skipped and
        // division by zero is avoided.
        if (contentLength <= 0) {
            return;
        }
        // The math is done in long before the cast: with a maximum of 100, 512 of 1024 bytes gives
        // 50.
        int value = (int) (this.activity.progressBar.getMax() * bytesRead / contentLength);
        // The bar only ever moves forward, and only while the activity holds a download call.
        if (this.activity.downloadCall != null && this.activity.progressBar.getProgress() < value) {
            this.activity.progressBar.setProgress(value);
        }
    }
}
