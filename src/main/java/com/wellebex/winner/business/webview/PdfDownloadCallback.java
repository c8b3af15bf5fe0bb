/*
 * Completes a PDF download. On success it opens the bytes in the PDF viewer if the download panel
 * is still shown, then saves a copy in the external 'pdf' directory. When saving works, it marks
 * the shared DownloadTag so that later taps open the local file. Every outcome, whether failure,
 * bad status or success, ends by calling WebViewGeneralActivity.onDownloadEnded.
 */
package com.wellebex.winner.business.webview;

import android.content.Intent;

import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.pdf.PDFViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PdfDownloadCallback extends FailureCallback {
    final WebViewGeneralActivity activity;
    final String fileName;

    PdfDownloadCallback(WebViewGeneralActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        WebViewGeneralActivity.onDownloadEnded(this.activity);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The whole PDF is held in memory, because the same bytes feed both the viewer and the
            // saved copy.
            byte[] bytes = response.body().bytes();
            // Visibility 0 is View.VISIBLE. If the activity is finishing or the panel is hidden,
            // the viewer is not opened, but the file is still saved.
            if (!this.activity.isFinishing() && this.activity.progressBar.getVisibility() == 0) {
                Intent intent = new Intent(this.activity, PDFViewActivity.class);
                intent.putExtra("byte_data_type", true);
                // The bytes go to the viewer through a static setter called before startActivity,
                // not as an intent extra; only the boolean 'byte_data_type' extra travels in the
                // intent.
                PDFViewActivity.setData(bytes);
                this.activity.startActivity(intent);
            }
            // Keep a copy on external storage so the PDF can be reopened without downloading again
            if (Tools.sdCardIsAvailable()) {
                String path;
                try {
                    path = FileUtils.createExternalDir("pdf");
                    FileOutputStream fileOutputStream = new FileOutputStream(path + File.separator + this.fileName);
                    try {
                        fileOutputStream.write(bytes, 0, bytes.length);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // The tag is updated only after the write completes. If creating the directory
                    // or writing throws, the tag keeps exists false and still points to the web
                    // URL.
                    WebViewGeneralActivity.DownloadTag downloadTag = (WebViewGeneralActivity.DownloadTag) this.activity.progressBar.getTag();
                    downloadTag.exists = true;
                    downloadTag.uri = path + File.separator + this.fileName;
                } catch (Exception e) {
                }
            }
            WebViewGeneralActivity.onDownloadEnded(this.activity);
            super.onResponse(call, response);
        } else {
            // An unsuccessful response is closed unread, and the download ends without opening or
            // saving anything.
            response.close();
            WebViewGeneralActivity.onDownloadEnded(this.activity);
        }
    }
}
