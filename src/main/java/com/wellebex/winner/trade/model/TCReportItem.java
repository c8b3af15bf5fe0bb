/*
 * Holds one row of c-prefixed quote data for a single exercise price, all as strings apart from
 * one CodeInfo reference. TReportModel builds these in its put method, setting the code info, name
 * and exePriceFlag, and orders its lists by exePrice. The price and order book fields change only
 * through their setters.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.quote.CodeInfo;

public class TCReportItem {
	/**
	 * exeName has no setter, so only the two-argument constructor sets it; the no-argument
	 * constructor leaves it null.
	 */
	private String exeName;
	private String exePrice;
	private String exePriceFlag;
	private String flag;
	private String cName;
	private String cPrice;
	private String cPrevClosePrice;
	/**
	 * A p-prefixed previous close is kept here beside the c-prefixed fields, with its own accessor
	 * pair.
	 */
	private String pPrevClosePrice;
	private CodeInfo cCodeInfo;
	private String cPrevSettlementPrice;
	private String cBuyPrice1;
	private String cSellPrice1;
	private String cBuyAmount1;
	private String cSellAmount1;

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


	/**
	 * TReportModel passes the same name here and to setCName, so exeName and cName match for the
	 * items it creates.
	 */
	public TCReportItem(String name, String price) {
		exeName = name;
		exePrice = price;
	}
	public TCReportItem()
	{
	}

	public void setCCodeInfo(CodeInfo cCodeInfo) {
		this.cCodeInfo = cCodeInfo;
	}

	public void setCPrice(String cPrice) {
		this.cPrice = cPrice;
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

	/**
	 * Values stay unparsed text; TReportModel compares exePrice numerically through
	 * Tools.stringToNumber when it sorts.
	 */
	public void setExePrice(String exePrice) {
		this.exePrice = exePrice;
	}

	public String getExePriceFlag() {
		return exePriceFlag;
	}

	public void setExePriceFlag(String exePriceFlag) {
		this.exePriceFlag = exePriceFlag;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String name) {
		cName = name;
	}

	public String getcPrevSettlementPrice() {
		return cPrevSettlementPrice;
	}

	public void setcPrevSettlementPrice(String cPrevSettlementPrice) {
		this.cPrevSettlementPrice = cPrevSettlementPrice;
	}

}
