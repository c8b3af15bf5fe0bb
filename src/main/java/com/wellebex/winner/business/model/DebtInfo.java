/*
 * Carries one debt item: a days label and day count, name, code and integer type, a price, two
 * return strings, and a CodeInfo built from the code and type.
 */
package com.wellebex.winner.business.model;

import com.wellebex.armo.quote.CodeInfo;

public class DebtInfo {
	private String daysName;
	private int day;
	private String name;
	private String code;
	private int type;
	private int earningDays;
	private CodeInfo codeInfo;

	public DebtInfo(String daysName, int day, String code, int type) {
		this.daysName = daysName;
		this.day = day;
		this.code = code;
		this.type = type;
		// codeInfo is built once here. Later calls to setCode or setType do not rebuild it.
		codeInfo = new CodeInfo(code, type);
		// -1 marks earningDays as not yet set.
		this.earningDays = -1;
	}

	public int getEarningDays() {
		return earningDays;
	}

	public void setEarningDays(int earningDays) {
		this.earningDays = earningDays;
	}

	public String getDaysName() {
		return daysName;
	}

	public void setDaysName(String daysName) {
		this.daysName = daysName;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNhReturn() {
		return nhReturn;
	}

	public void setNhReturn(String nhReturn) {
		this.nhReturn = nhReturn;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	private double price;

	public String getWhReturn() {
		return whReturn;
	}

	public void setWhReturn(String whReturn) {
		this.whReturn = whReturn;
	}

	private String nhReturn;
	private String whReturn;

	/**
	 * Returns the stored CodeInfo, or a new one from the current code and type if setCodeInfo set
	 * it to null. That new object is not stored, so each such call builds another.
	 */
	public CodeInfo getCodeInfo() {
		return codeInfo != null ? codeInfo : new CodeInfo(code, type);
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}
}
