/*
 * Extends the PDF viewer with three ways to show a document: a local path, raw bytes, or a network
 * URL that is downloaded once into the app cache and then shown. Path and byte loading use the
 * same builder settings, annotation rendering plus a scroll handle. URL loading hands the target
 * file and this view to PdfDownloadCallback, which reads the listener and activity fields to
 * report the outcome and show the bytes on the UI thread.
 */
package com.wellebex.winner.business.pdf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.wellebex.common.network.OkHttpUtils;

import java.io.File;

public class HsPDFView extends PDFView {

    Activity activity;


    public HsPDFView(Context context, AttributeSet set) {
        super(context, set);
        // The context must be an Activity, because the scroll handle and the download callback
        // both use it.
        activity = (Activity) context;

    }

    HsPDFViewInterface listener;

    public void setPdfViewInterface(HsPDFViewInterface listener) {
        this.listener = listener;

    }

    public void showPathPdf(String path) {
        fromFile(new File(path))
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(activity))
                .load();
    }

    public void showDataPdf(byte[] data) {
        loadBytes(data);
    }

    public void showUrlPdf(String url) {
        // Other URLs are ignored and the listener is not called.
        if (URLUtil.isNetworkUrl(url)) {
            String cachePath = activity.getCacheDir().getAbsolutePath();
            File fileDir = new File(cachePath + "/winner");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            String fileName;
            if (url.contains("/")) {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } else {
                fileName = url;
            }
            File file = new File(cachePath + "/winner/" + fileName);
            // An existing cache file is shown straight from disk without downloading it again.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    OkHttpUtils.getEnqueue(url, new PdfDownloadCallback(this,file));
                } catch (Exception e) {

                }
            } else {
                showPathPdf(file.getPath());
            }
        }
    }

    final void loadBytes(byte[] data) {
        fromBytes(data)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(activity))
                .load();
    }

    public interface HsPDFViewInterface {
        void onSuccess(Bundle bundle);

        void onFail(Bundle bundle);
    }
}
