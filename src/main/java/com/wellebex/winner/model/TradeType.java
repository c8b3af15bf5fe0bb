/*
 * Describes one trade type a user can log into: a display name and numeric value, with constants 1
 * stock, 2 futures, 3 margin and 4 option. It also carries a centralized-account flag with its
 * entrust way and safety strings, a list of login input fields and a branch table.
 * getTypeValueByName and getName map between Chinese display names and values. clone gives a
 * shallow copy.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;

public class TradeType implements Cloneable {

	private String typeName;
	private int typeValue;
	// 普通交易1 期权 4 融资融券3
	public final static int STOCK = 1;
	public final static int FUTURES = 2;
	public final static int MARGIN = 3;
	public final static int OPTION = 4;
	private boolean isCenter;
	private String opentrustway;// 大集中开通委托方式
	private String entrustsafety;// 大集中开通安全控制
	
	private ArrayList<LoginInput> loginInput = null;
	private String[][] branchList = null;

	/**
	 * Maps only three names; any other name returns -1, including the futures name that getName(2)
	 * produces. A null name throws NullPointerException.
	 */
	public int getTypeValueByName(String name){
		if(name.equals("普通交易"))
			return STOCK;
		if(name.equals("融资融券"))
			return MARGIN;
		if(name.equals("股票期权"))
			return OPTION;
		return -1;
	}
	
	public static CharSequence getName(int type) {
		CharSequence name = null;
		// Any type other than 1 to 4 leaves the name null.
		switch (type) {
		case 1:
			name = "普通交易";
			break;
		case 2:
			name = "期货";
			break;
		case 3:
			name = "融资融券";
			break;
		case 4:
			name = "股票期权";
			break;
		}
		return name;
	}
	public boolean isCenter() {
		return isCenter;
	}

	public void setCenter(boolean isCenter) {
		this.isCenter = isCenter;
	}
	
	public String getOpentrustway() {
		return opentrustway;
	}

	public void setOpentrustway(String opentrustway) {
		this.opentrustway = opentrustway;
	}

	public String getEntrustsafety() {
		return entrustsafety;
	}

	public void setEntrustsafety(String entrustsafety) {
		this.entrustsafety = entrustsafety;
	}

	public ArrayList<LoginInput> getLoginInput() {
		return loginInput;
	}

	public void setLoginInput(ArrayList<LoginInput> loginInput) {
		this.loginInput = loginInput;
	}

	public String[][] getBranchList() {
		return branchList;
	}

	public void setBranchList(String[][] branchList) {
		this.branchList = branchList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(int typeValue) {
		this.typeValue = typeValue;
	}

	@Override
	public TradeType clone(){
		// super.clone copies fields shallowly, so the copy shares the same loginInput list and
		// branchList arrays. Because the class implements Cloneable, the catch branch that would
		// return null is not reached.
		TradeType t =null;
		try {
			t = (TradeType)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return t;
	}

	
	/**
	 * One login field: account name, account type and verification mode. toString returns
	 * accountName, so the field shows under that name wherever it is turned into a string.
	 */
	public static class LoginInput {
		public LoginInput(String accountName, String accountType,
				String accountVerificationMode) {
			super();
			this.accountName = accountName;
			this.accountType = accountType;
			this.accountVerificationMode = accountVerificationMode;
		}

		public String accountName;
		public String accountType;
		public String accountVerificationMode;

		@Override
		public String toString() {
			return accountName;
		}

	}
}
