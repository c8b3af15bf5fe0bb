/*
 * Completes the download started by HsPDFView.showUrlPdf. On a successful response it writes the
 * body to the cache file, shows the same bytes on the UI thread and reports success. HTTP errors,
 * write failures and network failures report failure to the view's listener instead, and every
 * path ends by calling the superclass handler.
 */
package com.wellebex.winner.business.pdf;

import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.Tools;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PdfDownloadCallback extends FailureCallback {
    final HsPDFView view;
    final File file;

    PdfDownloadCallback(HsPDFView view, File file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (view.listener != null) {
            view.listener.onFail(null);
        }
        Tools.showToast("下载PDF失败");
        super.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // An OkHttp body can be read only once, so the same array feeds both the cache file
            // and the display.
            byte[] bytes = response.body().bytes();
            boolean result = FileUtils.writeFile(bytes, file);
            if (result) {
                view.activity.runOnUiThread(new ShowBytesRunnable(this, bytes));
                if (view.listener != null) {
                    view.listener.onSuccess(null);
                }
            } else {
                // Removing the unwritten file stops showUrlPdf from treating it as a cached copy
                // next time.
                if (file.exists()) {
                    file.delete();
                }
                if (view.listener != null) {
                    view.listener.onFail(null);
                }
            }
        } else {
            if (view.listener != null) {
                view.listener.onFail(null);
            }
        }
        super.onResponse(call, response);
    }
}
