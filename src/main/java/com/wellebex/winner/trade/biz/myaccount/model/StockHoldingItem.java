/*
 * Mutable bean for one stock holding row whose fields are all unparsed strings. When
 * GuoShenStockAdapter binds a row, it formats price, cost and latest price to two decimals, reads
 * the sign of riseDown to pick colors, and appends a percent sign to percent. The setters do no
 * validation, so any string, null included, can be stored.
 */
package com.wellebex.winner.trade.biz.myaccount.model;

public final class StockHoldingItem {
	
	/** 名字 */
	private String name;
	
	/** 价格 */
	private String price;
	
	/** 涨跌金额 */
	private String riseDown;
	
	/** 涨跌幅 */
	private String percent;
	
	/** 持仓 */
	private String position;
	
	/** 可用 */
	private String available;
	
	/** 成本 */
	private String cost;
	
	/** 现价(最新价) */
	private String latestPrice;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getRiseDown() {
		return riseDown;
	}

	public final void setRiseDown(String riseDown) {
		this.riseDown = riseDown;
	}

	public final String getPercent() {
		return percent;
	}

	public final void setPercent(String percent) {
		this.percent = percent;
	}

	public final String getLatestPrice() {
		return latestPrice;
	}

	public final void setLatestPrice(String latestPrice) {
		this.latestPrice = latestPrice;
	}

	public final String getCost() {
		return cost;
	}

	public final void setCost(String cost) {
		this.cost = cost;
	}

	public final String getAvailable() {
		return available;
	}

	public final void setAvailable(String available) {
		this.available = available;
	}

	public final String getPosition() {
		return position;
	}

	public final void setPosition(String position) {
		this.position = position;
	}
}
