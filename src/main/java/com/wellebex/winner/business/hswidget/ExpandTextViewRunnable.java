package com.wellebex.winner.business.hswidget;

import android.view.View;

/**
 * 内容超过两行时显示展开按钮
 */
final class ExpandTextViewRunnable implements Runnable {

    final HsExpandTextView expandTextView;

    ExpandTextViewRunnable(HsExpandTextView expandTextView) {
        this.expandTextView = expandTextView;
    }

    @Override
    public final void run() {

        // getLineCount is 0 until the text is laid out, so this must run after layout. With two
        // lines or fewer, the button is hidden.
        final int lineCount = expandTextView.contentView.getLineCount();
        if (lineCount > 2) {
            expandTextView.toggleButton.setVisibility(View.VISIBLE);
            HsExpandTextView.measureHeights(expandTextView);
        } else {
            expandTextView.toggleButton.setVisibility(View.GONE);
        }
    }
}
