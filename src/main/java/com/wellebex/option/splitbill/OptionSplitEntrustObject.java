/*
 * Serializable carrier of one option order and its split quantities, passed as an intent extra to
 * the split confirmation screen. It holds plain string fields and one list, with getters and
 * setters and no checks. The screen joins several of the strings with commas into batch orders and
 * creates one order per list entry.
 */
package com.wellebex.option.splitbill;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拆单委托中间跳转实体类
 */
public class OptionSplitEntrustObject implements Serializable {

	/**
	 * Fixed so that an instance serialized earlier is still accepted by this class when it is read
	 * back.
	 */
	private static final long serialVersionUID = 8126192730607746855L;
	
	private String exchangeType, optionAccount, optionCode;
	private String entrustAmount, entrustPrice, entrustBs, entrustOc, coveredFlag, entrustProp;
	private String entrustBsOcName, fundAccount;
	/**
	 * Holds one order quantity per element, in sending order. The confirmation screen shows the
	 * same list row by row.
	 */
	private ArrayList<Integer> splitAmountList;

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getOptionAccount() {
		return optionAccount;
	}

	public void setOptionAccount(String optionAccount) {
		this.optionAccount = optionAccount;
	}

	public String getOptionCode() {
		return optionCode;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public String getEntrustAmount() {
		return entrustAmount;
	}

	public void setEntrustAmount(String entrustAmount) {
		this.entrustAmount = entrustAmount;
	}

	public String getEntrustPrice() {
		return entrustPrice;
	}

	public void setEntrustPrice(String entrustPrice) {
		this.entrustPrice = entrustPrice;
	}

	public String getEntrustBs() {
		return entrustBs;
	}

	public void setEntrustBs(String entrustBs) {
		this.entrustBs = entrustBs;
	}

	public String getEntrustOc() {
		return entrustOc;
	}

	public void setEntrustOc(String entrustOc) {
		this.entrustOc = entrustOc;
	}

	public String getCoveredFlag() {
		return coveredFlag;
	}

	public void setCoveredFlag(String coveredFlag) {
		this.coveredFlag = coveredFlag;
	}

	public String getEntrustProp() {
		return entrustProp;
	}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
	}

	public String getEntrustBsOcName() {
		return entrustBsOcName;
	}

	public void setEntrustBsOcName(String entrustBsOcName) {
		this.entrustBsOcName = entrustBsOcName;
	}

	public String getFundAccount() {
		return fundAccount;
	}

	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}

	public ArrayList<Integer> getSplitAmountList() {
		return splitAmountList;
	}

	/**
	 * Stored by reference, so later changes to the passed list show through getSplitAmountList.
	 */
	public void setSplitAmountList(ArrayList<Integer> splitAmountList) {
		this.splitAmountList = splitAmountList;
	}
	
}
