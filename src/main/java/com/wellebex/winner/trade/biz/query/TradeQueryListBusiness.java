/*
 * Source of a query menu's entries, its grouped entries, and the page id the menu belongs to.
 */
package com.wellebex.winner.trade.biz.query;

import com.wellebex.winner.trade.model.TypeName;

import java.util.List;

/**
 * 查询或更多菜单的数据来源。
 */
public interface TradeQueryListBusiness {
	List<TypeName> getItems();

	List<TypeName> getGroupItems();

	String getActivityId();
}
