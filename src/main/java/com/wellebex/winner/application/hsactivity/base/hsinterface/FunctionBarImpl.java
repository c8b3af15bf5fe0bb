package com.wellebex.winner.application.hsactivity.base.hsinterface;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Implemented by screens that show a function bar above their content. A non-null getView() is
 * used as the container; otherwise AbstractActivity builds a bar from the titles, listener and
 * the indexes excluded from the "same button" check.
 */
public interface FunctionBarImpl {
	ViewGroup getView();

	FunctionbarListener getOnClickListener();

	String[] getTitles();

	ArrayList<Integer> getExcludeList();
}
