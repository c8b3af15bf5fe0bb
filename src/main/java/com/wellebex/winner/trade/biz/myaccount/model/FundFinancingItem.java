/*
 * Mutable holder for one fund financing row: name, share amount and profit-or-loss amount, all
 * kept as raw strings that GuoShenFundFinancingAdapter formats and colors when it binds the row.
 */
package com.wellebex.winner.trade.biz.myaccount.model;

public final class FundFinancingItem {
	
	/** 名字 */
	private String name;
	
	/** 份额 */
	private String fene;
	
	/** 盈亏金额 */
	private String yingkui;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getYingkui() {
		return yingkui;
	}

	public final void setYingkui(String yingkui) {
		this.yingkui = yingkui;
	}

	public final String getFene() {
		return fene;
	}

	public final void setFene(String fene) {
		this.fene = fene;
	}
}
