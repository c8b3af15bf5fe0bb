/*
 * Reacts to the PDF view's download outcome by posting HideLoadingRunnable to the UI thread, for
 * both success and failure, since PdfDownloadCallback calls these methods from its network thread.
 */
package com.wellebex.winner.business.pdf;

import android.os.Bundle;

final class LoadListener implements HsPDFView.HsPDFViewInterface {
    final PDFViewActivity activity;

    LoadListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Bundle bundle) {
        activity.runOnUiThread(new HideLoadingRunnable(activity));
    }

    @Override
    public final void onFail(Bundle bundle) {
        activity.runOnUiThread(new HideLoadingRunnable(activity));

    }
}
