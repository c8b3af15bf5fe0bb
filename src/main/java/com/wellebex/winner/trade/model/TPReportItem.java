/*
 * Holds one row of p-prefixed quote data for a single exercise price, all as strings apart from
 * two CodeInfo references. TReportModel creates these in put with the code info, name and
 * exePriceFlag and sorts its lists by exePrice; the remaining fields change only through their
 * setters.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.quote.CodeInfo;

public class TPReportItem {
	/**
	 * Set only by the two-argument constructor, since no setter exists; TReportModel passes the
	 * item name here as well as to setPName.
	 */
	private String exeName;
	private String exePrice;
	private String exePriceFlag;
	/**
	 * pCodeInfo is the code TReportModel assigns; cCodeInfo below is a separate reference that
	 * only setCCodeInfo fills.
	 */
	private CodeInfo pCodeInfo;
	private String pName;
	private String flag;
	private String pPrice;
	private String pPrevClosePrice;
	private CodeInfo cCodeInfo;

	private String pPrevSettlementPrice;
	private String pBuyPrice1;
	private String pSellPrice1;
	private String pBuyAmount1;
	private String pSellAmount1;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getpPrevClosePrice() {
		return pPrevClosePrice;
	}

	public void setpPrevClosePrice(String pPrevClosePrice) {
		this.pPrevClosePrice = pPrevClosePrice;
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


	public TPReportItem(String name, String price) {
		exeName = name;
		exePrice = price;
	}
	public TPReportItem()
	{
	}

	public void setCCodeInfo(CodeInfo cCodeInfo) {
		this.cCodeInfo = cCodeInfo;
	}

	public CodeInfo getCCodeInfo() {
		return cCodeInfo;
	}

	/**
	 * pPrice has capitalised accessors while the order book fields use a lowercase p prefix, so
	 * callers must match each spelling exactly.
	 */
	public void setPPrice(String pPrice) {
		this.pPrice = pPrice;
	}

	public String getPPrice() {
		return pPrice;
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

	/**
	 * Holds exePrice, with "A" appended when TReportModel finds an A in the item name, for example
	 * "2.5" becoming "2.5A".
	 */
	public void setExePriceFlag(String exePriceFlag) {
		this.exePriceFlag = exePriceFlag;
	}

	public CodeInfo getPCodeInfo() {
		return pCodeInfo;
	}

	public void setPCodeInfo(CodeInfo codeInfo) {
		pCodeInfo = codeInfo;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String name) {
		pName = name;
	}

	public String getpPrevSettlementPrice() {
		return pPrevSettlementPrice;
	}

	public void setpPrevSettlementPrice(String pPrevSettlementPrice) {
		this.pPrevSettlementPrice = pPrevSettlementPrice;
	}

}
