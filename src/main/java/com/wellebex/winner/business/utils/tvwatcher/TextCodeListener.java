package com.wellebex.winner.business.utils.tvwatcher;

/**
 * Gets the text typed past a watcher's maximum length, which the watcher cut off.
 */
public interface TextCodeListener {
	void onTextOther(CharSequence other);
}
