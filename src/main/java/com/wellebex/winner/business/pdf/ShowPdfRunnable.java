/*
 * Loads the non-URL PDF sources on the UI thread, and a "file_path" extra takes precedence over
 * bytes held in PDFViewActivity.pendingData.
 */
package com.wellebex.winner.business.pdf;

final class ShowPdfRunnable implements Runnable {
    final LoadPdfRunnable parent;

    ShowPdfRunnable(LoadPdfRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 如果传过来PDF路径，则按照路径加载。
        if (parent.activity.intent.hasExtra("file_path")) {
            String pdfPath = parent.activity.intent.getStringExtra("file_path");
            parent.activity.pdfView.showPathPdf(pdfPath);
        }
        // 如果传过来PDF文件数据，则按照byte[]加载。
        else if (parent.activity.intent.hasExtra("byte_data_type") && PDFViewActivity.pendingData != null) {
            byte[] data;
            data = PDFViewActivity.pendingData;
            PDFViewActivity.pendingData = null;
            parent.activity.pdfView.showDataPdf(data);
        }
        // Cleared after every branch, so bytes handed over by setData are shown at most once.
        PDFViewActivity.pendingData = null;
    }
}
