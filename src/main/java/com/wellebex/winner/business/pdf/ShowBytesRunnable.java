/*
 * Loads downloaded PDF bytes into the callback's view; PdfDownloadCallback posts it with
 * runOnUiThread because the response arrives off the UI thread.
 */
package com.wellebex.winner.business.pdf;

final class ShowBytesRunnable implements Runnable {
    final PdfDownloadCallback callback;
    final byte[] bytes;

    ShowBytesRunnable(PdfDownloadCallback callback, byte[] bytes) {
        this.callback = callback;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        this.callback.view.loadBytes(this.bytes);
    }
}
