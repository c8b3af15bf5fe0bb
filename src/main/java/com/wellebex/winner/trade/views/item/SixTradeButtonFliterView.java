/*
 * List item that drops its operation button for rows already present in a filter table. The row's
 * keyFilter field is compared with the same field of every filter row, and any match disables the
 * button.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 带操作按钮的列表项，按过滤表决定按钮：本行 keyFilter 字段的值已在过滤表中出现时不显示按钮。
 */
public class SixTradeButtonFliterView extends SixTradeButtonView {
	private TablePacket filterPacket;
	private String keyFilter;

	public SixTradeButtonFliterView(Context context) {
		super(context);
	}

	public void setFilterPacket(TablePacket filterPacket, String keyFilter) {
		this.filterPacket = filterPacket;
		this.keyFilter = keyFilter;
	}

	@Override
	protected boolean isEnableOperationButton(TablePacket tablePacket) {
		// Without both a filter table and a key, every row keeps its button.
		if (filterPacket == null || keyFilter == null) {
			return true;
		}
		String value = tablePacket.getInfoByParam(keyFilter);
		for (int i = 0; i < filterPacket.getRowCount(); i++) {
			// setIndex moves the filter table's cursor, so it is left on the last row checked.
			filterPacket.setIndex(i);
			if (value != null && value.equals(filterPacket.getInfoByParam(keyFilter))) {
				return false;
			}
		}
		return true;
	}
}
