/*
 * Holds one bank transfer account and works out, from a pipe-separated password-type string, which
 * passwords bankToComType, comToBankType and blanceType each require, plus a flow-bank flag. Until
 * setPasswordType receives at least seven fields, the defaults stay: bank password, fund password
 * and bank password.
 */
package com.wellebex.common.model;

public class BankBody {

	//密码类型常量信息
	public static final int PS_TYPE_BANK = 2;//银行账号密码
	public static final int PS_TYPE_FUND = 1;//资金账号密码
	//银行密码  资金账号密码
	public static final int PS_TYPE_BOTH = 3;//都输入
	public static final int PS_TYPE_NONE = 4;//都不输入
	private String fundAccount;//资金账号
	private String bankNo;
	private String bankName;//银行名称
	private String moneyType;//币种
	private String bankAccount;
	private int bankToComType = 2;//银转证密码类型
	private int comToBankType = 1;//证转银密码类型
	private int blanceType = 2;//查询余额密码类型
	private boolean isFlowBank = false;
	
	private String passwordType;//密码符
	
	
	public String getBankNo() {
		return bankNo;
	}


	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}


	public String getBankName() {
		return bankName;
	}


	public void setBankName(String bankName) {
		this.bankName = bankName;
	}


	public String getMoneyType() {
		return moneyType;
	}


	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}


	public String getBankAccount() {
		return bankAccount;
	}


	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}


	public int getBankToComType() {
		return bankToComType;
	}


	public int getComToBankType() {
		return comToBankType;
	}


	public int getBlanceType() {
		return blanceType;
	}


	/**
	 * Fields 0–1, 2–3 and 4–5 each give one type, with the first flag meaning the bank password
	 * and the second the fund password: "1|0" gives PS_TYPE_BANK, "0|1" PS_TYPE_FUND, "1|1" BOTH
	 * and "0|0" NONE. For example, "1|1|0|1|1|0|1" yields BOTH, FUND, BANK and isFlowBank true.
	 * Any other pair leaves that field unchanged.
	 */
	public void setPasswordType(String passwordType) {
		// Null or blank input is ignored, and the previous passwordType is kept.
		if(passwordType != null && passwordType.trim().length() > 0){
			this.passwordType = passwordType;
			String[] typeArr = passwordType.split("\\|");
			// With fewer than seven fields, the raw string is still stored but no type changes.
			if(typeArr.length >= 7){
				if(typeArr[0].equals("1") && typeArr[1].equals("0")){
					bankToComType = PS_TYPE_BANK;
				}else if(typeArr[0].equals("0") && typeArr[1].equals("1")){
					bankToComType = PS_TYPE_FUND;
				}else if(typeArr[0].equals("1") && typeArr[1].equals("1")){
					bankToComType = PS_TYPE_BOTH;
				}else if(typeArr[0].equals("0") && typeArr[1].equals("0")){
					bankToComType = PS_TYPE_NONE;
				}
				if(typeArr[2].equals("1") && typeArr[3].equals("0")){
					comToBankType = PS_TYPE_BANK;
				}else if(typeArr[2].equals("0") && typeArr[3].equals("1")){
					comToBankType = PS_TYPE_FUND;
				}else if(typeArr[2].equals("1") && typeArr[3].equals("1")){
					comToBankType = PS_TYPE_BOTH;
				}else if(typeArr[2].equals("0") && typeArr[3].equals("0")){
					comToBankType = PS_TYPE_NONE;
				}
				if(typeArr[4].equals("1") && typeArr[5].equals("0")){
					blanceType = PS_TYPE_BANK;
				}else if(typeArr[4].equals("0") && typeArr[5].equals("1")){
					blanceType = PS_TYPE_FUND;
				}else if(typeArr[4].equals("1") && typeArr[5].equals("1")){
					blanceType = PS_TYPE_BOTH;
				}else if(typeArr[4].equals("0") && typeArr[5].equals("0")){
					blanceType = PS_TYPE_NONE;
				}
				// This method only sets the flag and never clears it.
				if(typeArr[6].equals("1")){
					isFlowBank = true;
				}
			}
		}
	}
	
	public String getPasswordType() {
		return passwordType;
	}


	public boolean isFlowBank() {
		return isFlowBank;
	}


	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}


	public String getFundAccount() {
		return fundAccount;
	}
	
	
	
}
