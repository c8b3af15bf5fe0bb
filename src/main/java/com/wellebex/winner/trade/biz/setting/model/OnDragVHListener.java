/*
 * Two argument-free callbacks that a draggable list item implements.
 */
package com.wellebex.winner.trade.biz.setting.model;

/**
 * 条目开始拖动与拖动结束的通知。
 */
public interface OnDragVHListener {
	void onItemSelected();

	void onItemFinish();
}
