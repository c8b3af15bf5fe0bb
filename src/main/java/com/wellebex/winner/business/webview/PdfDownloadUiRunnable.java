/*
 * Switches the screen from the web page to the PDF download panel on the UI thread. It shows the
 * label and the progress bar, using the text chosen by PdfDownloadListener.
 */
package com.wellebex.winner.business.webview;

import android.view.View;

import com.wellebex.winner.business.R;

final class PdfDownloadUiRunnable implements Runnable {
    final PdfDownloadListener listener;
    final String text;

    PdfDownloadUiRunnable(PdfDownloadListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void run() {
        this.listener.activity.downloadText.setVisibility(View.VISIBLE);
        this.listener.activity.progressBar.setVisibility(View.VISIBLE);
        // GONE is used rather than INVISIBLE, so the hidden web view takes no layout space.
        this.listener.activity.webView.setVisibility(View.GONE);
        this.listener.activity.downloadText.setText(this.text);
        this.listener.activity.downloadText.setTextColor(this.listener.activity.getResources().getColor(R.color.white_color));
    }
}
