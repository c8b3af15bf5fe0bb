/*
 * Holds the c-prefixed and p-prefixed quote data for one exercise price in a single row, with a
 * code, name, price, previous close, previous settlement and first buy and sell price and amount
 * for each prefix. Every value except the two CodeInfo references is kept as an unparsed string.
 * The shared exeName, exePrice and exePriceFlag describe the row as a whole, and nothing links the
 * two halves except being set on the same object.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.quote.CodeInfo;

public class TReportItem {
	private CodeInfo pCodeInfo;
	private CodeInfo cCodeInfo;
	private String cName;
	private String pName;// 认沽/认购名称
	/**
	 * exeName is assigned only by the two-argument constructor; there is no setter, and the
	 * no-argument constructor leaves it null.
	 */
	private String exeName;
	private String exePrice;
	/**
	 * Stored as given by setExePriceFlag; this class never derives it from exePrice.
	 */
	private String exePriceFlag;
	private String cPrice;
	private String pPrice;
	/**
	 * flag is plain text with no checked values; its content is whatever the caller of setFlag
	 * supplies.
	 */
	private String flag;
	private String cPrevClosePrice;
	private String pPrevClosePrice;
	private String cPrevSettlementPrice;
	private String pPrevSettlementPrice;

	/**
	 * Level-one order book values, one price and one amount per side for each prefix, eight fields
	 * in all.
	 */
	private String cBuyPrice1;
	private String cSellPrice1;
	private String pBuyPrice1;
	private String pSellPrice1;
	private String cBuyAmount1;
	private String cSellAmount1;
	private String pBuyAmount1;
	private String pSellAmount1;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getcPrevClosePrice() {
		return cPrevClosePrice;
	}

	public void setcPrevClosePrice(String cPrevClosePrice) {
		this.cPrevClosePrice = cPrevClosePrice;
	}

	public String getpPrevClosePrice() {
		return pPrevClosePrice;
	}

	public void setpPrevClosePrice(String pPrevClosePrice) {
		this.pPrevClosePrice = pPrevClosePrice;
	}

	public String getcBuyPrice1() {
		return cBuyPrice1;
	}

	public void setcBuyPrice1(String cBuyPrice1) {
		this.cBuyPrice1 = cBuyPrice1;
	}

	public String getcSellPrice1() {
		return cSellPrice1;
	}

	public void setcSellPrice1(String cSellPrice1) {
		this.cSellPrice1 = cSellPrice1;
	}

	public String getpBuyPrice1() {
		return pBuyPrice1;
	}

	public void setpBuyPrice1(String pBuyPrice1) {
		this.pBuyPrice1 = pBuyPrice1;
	}

	public String getpSellPrice1() {
		return pSellPrice1;
	}

	public void setpSellPrice1(String pSellPrice1) {
		this.pSellPrice1 = pSellPrice1;
	}

	public String getcBuyAmount1() {
		return cBuyAmount1;
	}

	public void setcBuyAmount1(String cBuyAmount1) {
		this.cBuyAmount1 = cBuyAmount1;
	}

	public String getcSellAmount1() {
		return cSellAmount1;
	}

	public void setcSellAmount1(String cSellAmount1) {
		this.cSellAmount1 = cSellAmount1;
	}

	public String getpBuyAmount1() {
		return pBuyAmount1;
	}

	public void setpBuyAmount1(String pBuyAmount1) {
		this.pBuyAmount1 = pBuyAmount1;
	}

	public String getpSellAmount1() {
		return pSellAmount1;
	}

	public void setpSellAmount1(String pSellAmount1) {
		this.pSellAmount1 = pSellAmount1;
	}

	/**
	 * Sets only exeName and exePrice; every other field stays null until its setter runs.
	 */
	public TReportItem(String name, String price) {
		exeName = name;
		exePrice = price;
	}

	public TReportItem() {
	}

	public void setCCodeInfo(CodeInfo cCodeInfo) {
		this.cCodeInfo = cCodeInfo;
	}

	/**
	 * Prices are stored verbatim, so an empty or non-numeric string is accepted and returned
	 * unchanged.
	 */
	public void setCPrice(String cPrice) {
		this.cPrice = cPrice;
	}

	public void setPPrice(String pPrice) {
		this.pPrice = pPrice;
	}

	public CodeInfo getCCodeInfo() {
		return cCodeInfo;
	}

	public String getCPrice() {
		return cPrice;
	}

	public String getExeName() {
		return exeName;
	}

	public String getExePrice() {
		return exePrice;
	}

	public void setExePrice(String exePrice) {
		this.exePrice = exePrice;
	}

	public String getExePriceFlag() {
		return exePriceFlag;
	}

	public void setExePriceFlag(String exePriceFlag) {
		this.exePriceFlag = exePriceFlag;
	}

	public CodeInfo getPCodeInfo() {
		return pCodeInfo;
	}

	public String getPPrice() {
		return pPrice;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String name) {
		cName = name;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String name) {
		pName = name;
	}

	/**
	 * Paired with getPCodeInfo above; both code references start null and are filled only by their
	 * setters.
	 */
	public void setPCodeInfo(CodeInfo codeInfo) {
		pCodeInfo = codeInfo;
	}

	public String getcPrevSettlementPrice() {
		return cPrevSettlementPrice;
	}

	public void setcPrevSettlementPrice(String cPrevSettlementPrice) {
		this.cPrevSettlementPrice = cPrevSettlementPrice;
	}

	public String getpPrevSettlementPrice() {
		return pPrevSettlementPrice;
	}

	/**
	 * Each previous-settlement field has its own setter, so setting one prefix leaves the other
	 * untouched.
	 */
	public void setpPrevSettlementPrice(String pPrevSettlementPrice) {
		this.pPrevSettlementPrice = pPrevSettlementPrice;
	}

}
