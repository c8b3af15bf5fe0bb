/*
 * Serializable holder of header quote values: date and time; latest, previous, previous
 * settlement, open, highest and lowest deal prices; total deal amount; money total as text; two
 * kcbPan strings; and a data type.
 */
package com.wellebex.winner.business.model;

import java.io.Serializable;

public class StockHeaderKlineModel implements Serializable {

	/**
	 * TAG is the fully qualified class name.
	 */
	public static final String TAG = StockHeaderKlineModel.class.getName();
	
	/**
	 * The three DATATYPE constants are the intended values of dataType. setDataType stores any int
	 * without checking it.
	 */
	public static final int DATATYPE_FENSHI = 0;
	public static final int DATATYPE_KLINE = 1;
	public static final int DATATYPE_FIVE_FENSHI = 2;
	/**
	 * date and time start as "--", so their getters return "--" rather than null before a setter
	 * runs.
	 */
	private String date = "--";
	private String time = "--";
	/**
	 * Prices default to 0 until set and are kept as single-precision floats.
	 */
	private float newPrice;
	private float prevPrice;
	private float prevSettlementPrice;
	private float openPrice;
	private float maxDealPrice;
	private float minDealPrice;
	/**
	 * The deal amount is a long count, while the money total is kept as text that defaults to
	 * "--".
	 */
	private long totalDealAmount;
	private String totalAmountOfMoneyStr = "--";
	/**
	 * Both kcbPan strings stay null until set, unlike the other text fields.
	 */
	private String kcbPanVolume;
	private String kcbPanMoney;

	/**
	 * Defaults to DATATYPE_FENSHI (0).
	 */
	private int dataType = DATATYPE_FENSHI;


	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(float newPrice) {
		this.newPrice = newPrice;
	}

	public float getPrevPrice() {
		return prevPrice;
	}

	public void setPrevPrice(float prevPrice) {
		this.prevPrice = prevPrice;
	}

	public float getPrevSettlementPrice() {

		return prevSettlementPrice;
	}

	public void setPrevSettlementPrice(float prevSettlementPrice) {
		this.prevSettlementPrice = prevSettlementPrice;
	}

	public float getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(float openPrice) {
		this.openPrice = openPrice;
	}

	public float getMaxDealPrice() {
		return maxDealPrice;
	}

	public void setMaxDealPrice(float maxDealPrice) {
		this.maxDealPrice = maxDealPrice;
	}

	public float getMinDealPrice() {
		return minDealPrice;
	}

	public void setMinDealPrice(float minDealPrice) {
		this.minDealPrice = minDealPrice;
	}

	public long getTotalDealAmount() {
		return totalDealAmount;
	}

	public void setTotalDealAmount(long totalDealAmount) {
		this.totalDealAmount = totalDealAmount;
	}

	public String getTotalAmountOfMoneyStr() {
		return totalAmountOfMoneyStr;
	}

	public void setTotalAmountOfMoneyStr(String totalAmountOfMoneyStr) {
		this.totalAmountOfMoneyStr = totalAmountOfMoneyStr;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int type) {
		this.dataType = type;
	}

	public String getKcbPanMoney() {
		return kcbPanMoney;
	}

	public void setKcbPanMoney(String money) {
		this.kcbPanMoney = money;
	}

	public String getKcbPanVolume() {
		return kcbPanVolume;
	}

	public void setKcbPanVolume(String volume) {
		this.kcbPanVolume = volume;
	}

}
