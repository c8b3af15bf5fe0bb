/*
 * Writes an amount from AmountAdjustClickListener into the page's entrust view as a plain decimal
 * string.
 */
package com.wellebex.sharetransfer.activity;

final class AmountUpdateRunnable implements Runnable {
	final AmountAdjustClickListener owner;
	final int amount;

	AmountUpdateRunnable(AmountAdjustClickListener owner, int amount) {
		this.owner = owner;
		this.amount = amount;
	}

	public final void run() {
		owner.page.entrustView.setAmount("" + amount);
	}
}
