/*
 * Holds one stock entry as a quote CodeInfo plus a display name and an exchange type string, each
 * replaceable through its setter.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.quote.CodeInfo;

public class Simple217Stock {
	private CodeInfo codeInfo;
	private String stockName;
	private String exchangeType;

	public Simple217Stock(CodeInfo codeInfo, String stockName, String exchangeType) {
		this.codeInfo = codeInfo;
		this.stockName = stockName;
		this.exchangeType = exchangeType;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	/**
	 * Reads the code through codeInfo on every call, so it reflects a later setCodeInfo and throws
	 * NullPointerException while codeInfo is null.
	 */
	public String getCode() {
		return codeInfo.getCode();
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
}
