package com.wellebex.winner.trade.biz.setting.model;

/**
 * 拖动排序时，条目从 fromPosition 移到 toPosition。
 */
public interface OnItemMoveListener {
	void onItemMove(int fromPosition, int toPosition);
}
