package com.wellebex.winner.application.hsactivity.base.hsinterface;

/**
 * Asked for older K line data when the chart is dragged past its first bar; the argument is the
 * number of bars already loaded, where the next request starts.
 */
public interface KlineHistroyListener {
	void histroy(int startNumber);
}
