package com.wellebex.winner.trade.biz.query.withdraw;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.model.TypeName;

/**
 * Withdraw-specific query business. Each int id is a row position in the current list, and callers
 * treat a null from handleEvent as nothing to report.
 */
public interface TradeWithdrawBusiness extends TradeQueryBusiness {

	/**
	 * 获取撤单所需字段
	 * 
	 * @param id
	 * @return
	 */
	String[] getDialogFields(int id);

	/**
	 * 获取股票代码
	 * 
	 * @param id
	 * @return
	 */
	String getStockCode(int id);

	/**
	 * 撤单
	 * 
	 * @param cotext
	 * @param id
	 * @param handler
	 */
	void withdraw(Context cotext, int id, Handler handler);

	/**
	 * 判断是否为撤单返回
	 * 
	 * @param event
	 * @return
	 */
	TypeName handleEvent(INetworkEvent event);

	/**
	 * 
	 * 获取周期查询包
	 * 
	 * @return
	 */
	TradeQuery getQueryPacket();

}
