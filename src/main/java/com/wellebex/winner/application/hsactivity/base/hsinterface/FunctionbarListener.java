package com.wellebex.winner.application.hsactivity.base.hsinterface;

import android.view.View;

/**
 * Click listener of a function bar button; returning true lets the bar move its highlight to the
 * clicked button.
 */
public interface FunctionbarListener {
	boolean onClick(View v);
}
