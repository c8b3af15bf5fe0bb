/*
 * Runnable that, when run, asks a BubbleLinearLayout to rebuild its bubble from the layout's
 * current width and height.
 */
package com.wellebex.winner.business.hswidget.bubbleview;

final class BubbleLayoutUpdater implements Runnable {
	final BubbleLinearLayout bubbleLayout;

	BubbleLayoutUpdater(BubbleLinearLayout bubbleLayout) {
		this.bubbleLayout = bubbleLayout;
	}

	public final void run() {
		bubbleLayout.updateBubble(bubbleLayout.getWidth(),
				bubbleLayout.getHeight());
	}
}
