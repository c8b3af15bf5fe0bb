/*
 * Stops the PDF screen's loading animation and hides its view; LoadListener posts it to the UI
 * thread once a download ends.
 */
package com.wellebex.winner.business.pdf;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
    final PDFViewActivity activity;

    HideLoadingRunnable(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingView.hideLoadingView();
        activity.loadingView.setVisibility(View.GONE);
    }
}
