/*
 * Holds the quote header values for one stock: prices with their comparison colors, ratios, volume
 * and turnover text, share capital, and counts. It is a plain holder in which every field starts
 * at zero or null and each setter stores its argument unchanged, with no checks or derived values.
 */
package com.wellebex.winner.model;

import java.text.DecimalFormat;

public class ColligateHeadDataModle {
	private Stock stock;
	private float openPrice;// 开盘价
	private float higestPrice;// 最高价
	private float lowestPrice;// 最低价
	/**
	 * Color values are stored as the ints given; this class does not compare prices or choose
	 * colors.
	 */
	private int openPriceColor;// 开盘价与最新价比较的颜色
	private int higestPriceColor;// 最高价比较的颜色
	private int lowestPriceColor;// 最低价比较的颜色
	private float currentQuarter;// 季动态市盈率
	/**
	 * amount and huanShou are kept as String, unlike the float fields, so no arithmetic or
	 * formatting is applied to them here.
	 */
	private String amount;// 成交量
	private String huanShou;// 换手率
	private float earningsAtio;// 市盈率
	private float financePerIncome;// 每股收益
	private float totalAssets;// 每股净资产
	private float capitalization;//总股本，乘最新价为总市值
	/**
	 * Held for callers; no method in this class applies it to the values.
	 */
	private DecimalFormat decimalFormat;
	private float chengJiaoE;
	private int zhangJiaShu;
	private int DieJiaShu;
	
	/**
	 * Returns the raw share capital; the product with the latest price is not computed here.
	 */
	public float getCapitalization() {
		return capitalization;
	}
	public void setCapitalization(float capitalization) {
		this.capitalization = capitalization;
	}
	public DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}
	public void setDecimalFormat(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}
	public int getOpenPriceColor() {
		return openPriceColor;
	}
	public void setOpenPriceColor(int openPriceColor) {
		this.openPriceColor = openPriceColor;
	}
	public int getHigestPriceColor() {
		return higestPriceColor;
	}
	public void setHigestPriceColor(int higestPriceColor) {
		this.higestPriceColor = higestPriceColor;
	}
	public int getLowestPriceColor() {
		return lowestPriceColor;
	}
	public void setLowestPriceColor(int lowestPriceColor) {
		this.lowestPriceColor = lowestPriceColor;
	}
	public Stock getStock() {
		return stock;
	}
	/**
	 * earningsAtio and currentQuarter are independent floats; neither is derived from price or
	 * income in this class.
	 */
	public float getEarningsAtio() {
		return earningsAtio;
	}
	public void setEarningsAtio(float earningsAtio) {
		this.earningsAtio = earningsAtio;
	}
	public float getTotalAssets() {
		return totalAssets;
	}
	public void setTotalAssets(float totalAssets) {
		this.totalAssets = totalAssets;
	}
	public void setStock(Stock stock) {
		this.stock = stock;
	}
	public float getOpenPrice() {
		return openPrice;
	}
	public void setOpenPrice(float openPrice) {
		this.openPrice = openPrice;
	}
	public float getHigestPrice() {
		return higestPrice;
	}
	public void setHigestPrice(float higestPrice) {
		this.higestPrice = higestPrice;
	}
	public float getLowestPrice() {
		return lowestPrice;
	}
	public void setLowestPrice(float lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getHuanShou() {
		return huanShou;
	}
	public void setHuanShou(String huanShou) {
		this.huanShou = huanShou;
	}
	public float getFinancePerIncome() {
		return financePerIncome;
	}
	public void setFinancePerIncome(float financePerIncome) {
		this.financePerIncome = financePerIncome;
	}
	public float getCurrentQuarter() {
		return currentQuarter;
	}
	public void setCurrentQuarter(float currentQuarter) {
		this.currentQuarter = currentQuarter;
	}
	public int getZhangJiaShu() {
		return zhangJiaShu;
	}
	public void setZhangJiaShu(int zhangJiaShu) {
		this.zhangJiaShu = zhangJiaShu;
	}
	public int getDieJiaShu() {
		return DieJiaShu;
	}
	/**
	 * Assigns the field DieJiaShu, whose capitalized name differs from the parameter's, so no this
	 * qualifier is needed.
	 */
	public void setDieJiaShu(int dieJiaShu) {
		DieJiaShu = dieJiaShu;
	}
	public float getChengJiaoE() {
		return chengJiaoE;
	}
	public void setChengJiaoE(float chengJiaoE) {
		this.chengJiaoE = chengJiaoE;
	}
}
