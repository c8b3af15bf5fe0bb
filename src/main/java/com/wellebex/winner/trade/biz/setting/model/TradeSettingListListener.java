/*
 * Click on the add button of one entry in the full function list.
 */
package com.wellebex.winner.trade.biz.setting.model;

import com.wellebex.common.config.TradeSysConfig;

/**
 * 全部功能列表中点击添加按钮。
 */
public interface TradeSettingListListener {
	void onAddclick(TradeSysConfig.TradeSysConfigItem curItem);
}
