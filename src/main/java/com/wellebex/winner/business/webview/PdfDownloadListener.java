/*
 * Receives download requests from the web view and prepares the PDF panel instead of downloading
 * at once. It builds a DownloadTag that describes either a stored file to open or a URL to fetch.
 * It places that tag on the progress bar, where the other download classes read it, and posts the
 * label change to the UI thread.
 */
package com.wellebex.winner.business.webview;

import android.webkit.DownloadListener;

import com.wellebex.common.utils.FileUtils;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.utils.WidgetTools;

import java.io.File;

final class PdfDownloadListener implements DownloadListener {
    final WebViewGeneralActivity activity;

    PdfDownloadListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        int index = url.lastIndexOf(File.separator);
        if (index != -1) {
            WebViewGeneralActivity.DownloadTag downloadTag = this.activity.new DownloadTag();
            String fileName = url.substring(index + 1);
            File storedFile = FileUtils.existsSDC("pdf", fileName);
            String buttonText;
            // A stored file of the same size counts as already downloaded
            if (storedFile == null || storedFile.length() != contentLength) {
                // Only this branch fills fileName and fileSize; for an existing file, the tag
                // leaves both null.
                downloadTag.fileSize = "(" + WidgetTools.FormetFileSize(contentLength) + ")";
                downloadTag.exists = false;
                downloadTag.uri = url;
                downloadTag.fileName = fileName;
                buttonText = this.activity.getString(R.string.download_pdf) + downloadTag.fileSize;
            } else {
                buttonText = this.activity.getString(R.string.open_file);
                downloadTag.exists = true;
                downloadTag.uri = storedFile.getAbsolutePath();
            }
            this.activity.progressBar.setTag(downloadTag);
            this.activity.runOnUiThread(new PdfDownloadUiRunnable(this, buttonText));
        }
    }
}
