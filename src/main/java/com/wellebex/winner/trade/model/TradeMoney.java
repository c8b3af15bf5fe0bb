/*
 * Carries one money summary for a single money type: balances, asset and market totals, floating
 * profit and loss, a hold count and a TypeName label. Each value1 to value8 field is reached
 * through a descriptive accessor pair rather than its own name, and the field numbering does not
 * follow the accessor order.
 */
package com.wellebex.winner.trade.model;

public class TradeMoney {
	// 可取金额
	private double value7;
	// 可用余额
	private double value8;
	// 当前浮盈
	private double value1;
	// 当前浮盈%
	private float value2;
	// 资产合计
	private double value3;
	// 资金余额
	private double value4;
	// 股票市值
	private double value5;
	// 浮动盈亏
	private double value6;
	/**
	 * Set only by the constructor; there is no setter, so the money type is fixed for the object's
	 * life.
	 */
	private String moneyType;
	private TypeName label6;
	private int holdCount;
	
	public TradeMoney(String mt) {
		moneyType = mt;
	}
	public double getFetchBalance() {
		return value7;
	}
	public void setFetchBalance(double fetchBalance) {
		this.value7 = fetchBalance;
	}
	public double getEnableBalances() {
		return value8;
	}
	public void setEnableBalances(double enableBalances) {
		this.value8 = enableBalances;
	}
	public double getCurDayBreakValue() {
		return value1;
	}
	public void setCurDayBreakValue(double curDayBreakValue) {
		this.value1 = curDayBreakValue;
	}
	/**
	 * value2 alone is a float, so the percentage accessors use float where the others use double.
	 */
	public float getCurDayBreakPercentageValue() {
		return value2;
	}
	public void setCurDayBreakPercentageValue(float curDayBreakPercentageValue) {
		this.value2 = curDayBreakPercentageValue;
	}
	public double getTotalAssetsValue() {
		return value3;
	}
	public void setTotalAssetsValue(double totalAssetsValue) {
		this.value3 = totalAssetsValue;
	}
	public double getFundBalanceValue() {
		return value4;
	}
	public void setFundBalanceValue(double fundBalanceValue) {
		this.value4 = fundBalanceValue;
	}
	public double getTotalMarketValue() {
		return value5;
	}
	public void setTotalMarketValue(double totalMarketValue) {
		this.value5 = totalMarketValue;
	}
	/**
	 * 浮动盈亏
	 */
	public void setFloatProfitAndLossValue(double floatProfitAndLossValue) {
		this.value6 = floatProfitAndLossValue;
	}
	public double getFloatProfitAndLossValue() {
		return value6;
	}
	public String getMoneyType() {
		return moneyType;
	}
	/**
	 * 第六个label的txt描述
	 */
	public void setLabel6(TypeName label6) {
		this.label6 = label6;
	}
	public TypeName getLabel6() {
		return label6;
	}
	/**
	 * holdCount starts at 0 and changes only through setHoldCount.
	 */
	public int getHoldCount() {
		return holdCount;
	}
	public void setHoldCount(int holdCount) {
		this.holdCount = holdCount;
	}
}
