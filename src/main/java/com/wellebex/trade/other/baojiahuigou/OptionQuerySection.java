/*
 * Supplies the request packet for a trade list page, built as TablePacket(103, 28427), and ignores
 * all other network events.
 */
package com.wellebex.trade.other.baojiahuigou;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 可回购行情查询按钮处理类
 */
public class OptionQuerySection extends TradeBusiness implements ITradeList {

	public OptionQuerySection(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new TablePacket(103, 28427);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}
}
