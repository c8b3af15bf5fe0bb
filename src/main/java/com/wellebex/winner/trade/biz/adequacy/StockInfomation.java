/*
 * Describes the order or product being checked. One pair of constructors covers inside stock
 * orders with exchange, account and entrust property; the other covers code-and-company cases for
 * funds and products. Fields are plain values that the checker reads to choose and fill its
 * request.
 */
package com.wellebex.winner.trade.biz.adequacy;

public class StockInfomation {

	// 业务类型，0：股票代码，1：基金代码，2：产品代码
	private int type;
	//股票代码
	private String stockCode;
	// 交易所类型
	private String exchangeType;
	// 股东代码
	private String stockAccount;
	// 委托属性
	private String entrustProp;

	// 是否场内业务
	private boolean isInside;

	private String stockName;
	// 基金公司
	private String fundCompany;
	// 产品TA编号
	private String prodtaNo;
	// 基金名称
	private String fundName;
	//买卖方向
	private String entrustBs;
	//委托类别
	private String entrustType;
	//委托类别名称
	private String entrustTypeName;
	
	/**
	 * fundCompany is also copied into prodtaNo, so type 1 and type 2 requests read the same value
	 * through different getters.
	 */
	public StockInfomation(boolean isInside, int type, String fundName,
			String stockCode, String fundCompany) {
		super();
		this.isInside = isInside;
		this.type = type;
		this.fundName = fundName;
		this.stockCode = stockCode;
		this.fundCompany = fundCompany;
		this.prodtaNo = fundCompany;
	}

	/**
	 * type is left at 0, so outside checks built this way send stock_code and exchange_type.
	 */
	public StockInfomation(boolean isInside, String stockName,
			String stockCode, String exchangeType, String stockAccount,
			String entrustProp) {
		super();
		this.isInside = isInside;
		this.stockName = stockName;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.stockAccount = stockAccount;
		this.entrustProp = entrustProp;
	}

	/**
	 * Same as the constructor above but without a stock name, so stockName stays null.
	 */
	public StockInfomation(boolean isInside, String stockCode,
			String exchangeType, String stockAccount, String entrustProp) {
		super();
		this.isInside = isInside;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.stockAccount = stockAccount;
		this.entrustProp = entrustProp;
	}

	/**
	 * Like the first constructor but without a fund name; prodtaNo again mirrors fundCompany.
	 */
	public StockInfomation(boolean isInside, int type, String stockCode,
			String fundCompany) {
		super();
		this.isInside = isInside;
		this.type = type;
		this.stockCode = stockCode;
		this.fundCompany = fundCompany;
		this.prodtaNo = fundCompany;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public boolean isInside() {
		return isInside;
	}

	public void setInside(boolean isInside) {
		this.isInside = isInside;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getStockAccount() {
		return stockAccount;
	}

	public void setStockAccount(String stockAccount) {
		this.stockAccount = stockAccount;
	}

	public String getEntrustProp() {
		return entrustProp;
	}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFundCompany() {
		return fundCompany;
	}

	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}

	public String getProdtaNo() {
		return prodtaNo;
	}

	public void setProdtaNo(String prodtaNo) {
		this.prodtaNo = prodtaNo;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockName() {
		return stockName;
	}

	/**
	 * No constructor sets this; it must come through the setter, and only margin 300 requests send
	 * it.
	 */
	public String getEntrustBs() {
		return entrustBs;
	}

	public void setEntrustBs(String entrustBs) {
		this.entrustBs = entrustBs;
	}

	public String getEntrustType() {
		return entrustType;
	}

	public void setEntrustType(String entrustType) {
		this.entrustType = entrustType;
	}

	/**
	 * Copied into StockEligMode by buildEligMode for display; null unless set.
	 */
	public String getEntrustTypeName() {
		return entrustTypeName;
	}

	public void setEntrustTypeName(String entrustTypeName) {
		this.entrustTypeName = entrustTypeName;
	}

}
