/*
 * Handles taps on the PDF control. The control's tag is a DownloadTag and drives three cases: a
 * saved file opens in the PDF viewer, an idle download starts, and a running one is cancelled.
 * Here the status moves from FINISHED to STARTED, and PdfDownloadStateUpdater sets it back to
 * FINISHED.
 */
package com.wellebex.winner.business.webview;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.pdf.PDFViewActivity;

final class PdfButtonClickListener implements View.OnClickListener {
    final WebViewGeneralActivity activity;

    PdfButtonClickListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tapped view's tag must be a DownloadTag, or this cast throws.
        WebViewGeneralActivity.DownloadTag downloadTag = (WebViewGeneralActivity.DownloadTag) v.getTag();
        if (downloadTag.exists) {
            Intent intent = new Intent(this.activity, PDFViewActivity.class);
            intent.putExtra("file_path", downloadTag.uri);
            this.activity.startActivity(intent);
        } else if (downloadTag.status == WebViewGeneralActivity.PDF_DL_STATUS.FINISHED) {
            downloadTag.status = WebViewGeneralActivity.PDF_DL_STATUS.STARTED;
            this.activity.downloadText.setText(this.activity.getString(R.string.cancel_btn_text));
            this.activity.downloadText.setTextColor(this.activity.getResources().getColor(R.color.black));
            this.activity.progressBar.setProgress(0);
            WebViewGeneralActivity.startPdfDownload(this.activity, downloadTag.uri, downloadTag.fileName);
        } else if (downloadTag.status == WebViewGeneralActivity.PDF_DL_STATUS.STARTED && this.activity.downloadCall != null) {
            this.activity.cancelDownload();
        }
    }
}
