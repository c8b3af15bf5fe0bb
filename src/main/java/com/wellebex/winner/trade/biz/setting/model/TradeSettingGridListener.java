/*
 * Clicks on the grid of chosen functions: opening an item, or removing it through its badge.
 */
package com.wellebex.winner.trade.biz.setting.model;

/**
 * 已选功能表格的点击：点击条目打开功能，点击删除角标移除。
 */
public interface TradeSettingGridListener {
	void onItemClick(TradeSettingData curItem);

	void onDeleteclick(TradeSettingData curItem);
}
