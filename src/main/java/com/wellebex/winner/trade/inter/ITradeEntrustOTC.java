package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 交易委托的遵循的接口规范
 * 
 */
public interface ITradeEntrustOTC extends ITradeEntrust{
	/**
	 * 处理交易查询请求
	 * @param query
	 * @return
	 */
	 TradeQuery handleTradeQuery(TradeQuery query);
}
