/*
 * Holds one day's money-fund yield figures: the date as a string and the two yields as doubles,
 * both zero until set.
 */
package com.wellebex.winner.trade.model;

/**
 * 货币基金某日的收益：日期、七日年化收益率、万份收益。
 */
public class FundYield {
	private String date;
	private double yield;
	private double gain;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getGain() {
		return gain;
	}

	public void setGain(double gain) {
		this.gain = gain;
	}
}
