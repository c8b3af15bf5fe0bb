/*
 * Shows the posted progress value in the activity's progress view.
 */
package com.wellebex.sharetransfer.neeq;

final class ProgressTextUpdater implements Runnable {
    final ProgressQuoteHandler owner;
    final String text;

    ProgressTextUpdater(ProgressQuoteHandler owner, String text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        // Integer division by 100 truncates, e.g. 4567 becomes 45%; text that is not an integer
        // throws NumberFormatException.
        final String p = String.valueOf(Integer.parseInt(text) / 100) + "%";
        owner.activity.progressView.setText(p);
    }
}
