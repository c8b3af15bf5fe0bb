/*
 * Single-method callback interface; implementers react to the tab id passed on selection.
 */
package com.wellebex.winner.trade.views.indicator;

/**
 * 标签切换时通知选中的标签编号。
 */
public interface OnTabChangeListener {
	void onPageSelected(int id);
}
