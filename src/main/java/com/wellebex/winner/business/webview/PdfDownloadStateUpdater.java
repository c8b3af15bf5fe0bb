/*
 * Returns the PDF panel to idle after a download ends. It marks the tag on the progress bar
 * FINISHED and sets the label in white: the open text when a saved copy exists, otherwise the
 * download text plus the size. It changes views, so it must run on the UI thread.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.winner.business.R;

final class PdfDownloadStateUpdater implements Runnable {
    final WebViewGeneralActivity activity;

    PdfDownloadStateUpdater(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewGeneralActivity.DownloadTag downloadTag = (WebViewGeneralActivity.DownloadTag) this.activity.progressBar.getTag();
        downloadTag.status = WebViewGeneralActivity.PDF_DL_STATUS.FINISHED;
        if (downloadTag.exists) {
            this.activity.downloadText.setText(this.activity.getString(R.string.open_file));
            this.activity.downloadText.setTextColor(this.activity.getResources().getColor(R.color.white_color));
            return;
        }
        this.activity.downloadText.setText(this.activity.getString(R.string.download_pdf) + downloadTag.fileSize);
        this.activity.downloadText.setTextColor(this.activity.getResources().getColor(R.color.white_color));
    }
}
