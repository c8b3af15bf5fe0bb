/*
 * A view of available funds that can load its data and change its visibility.
 */
package com.wellebex.winner.trade.inter;

/**
 * 可用资金视图：加载数据、设置可见性。
 */
public interface EnalbeQueryViewAction {
	boolean loadData();

	void setViewVisibility(int state);
}
