/*
 * An order that the permission check either submits or cancels, with the stock details the check
 * needs.
 */
package com.wellebex.winner.trade.biz.newstock.base;

/**
 * 委托页交给 BuyOperationHelper 的操作：权限检查通过后提交，否则取消提交。
 */
public interface Operation {
	void submit();

	void cancelSubmit();

	String getCode();

	String getStockName();

	String getExchangeType();

	String getAccount();
}
