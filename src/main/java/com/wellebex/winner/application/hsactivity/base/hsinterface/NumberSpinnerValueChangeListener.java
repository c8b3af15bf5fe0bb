package com.wellebex.winner.application.hsactivity.base.hsinterface;

import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

/**
 * Told when the value of a NumberSpinner changes.
 */
public interface NumberSpinnerValueChangeListener {
	void onChanged(NumberSpinner view);
}
