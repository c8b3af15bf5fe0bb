/*
 * Runs on the worker thread that PDFViewActivity starts and only posts ShowPdfRunnable back to the
 * UI thread for the loading.
 */
package com.wellebex.winner.business.pdf;

final class LoadPdfRunnable implements Runnable {
    final PDFViewActivity activity;

    LoadPdfRunnable(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShowPdfRunnable(this));
    }
}
