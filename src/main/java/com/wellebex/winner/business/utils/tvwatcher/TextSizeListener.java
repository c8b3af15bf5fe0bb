package com.wellebex.winner.business.utils.tvwatcher;

/**
 * Gets the watched text after each change.
 */
public interface TextSizeListener {
	void handler(CharSequence s);
}
