package com.wellebex.winner.data.key;

/**
 * Fixed switches and sizes of the winner quote screens.
 */
public class Keys {
	/** Whether stock screens feed touches to their gesture detector (swipe between stocks). */
	public static final boolean USE_GESTURE = true;

	/** Number of ticks asked for per page of the trade detail (mingxi) list. */
	public static final int VALUE_MINGXI_SIZE = 20;
}
