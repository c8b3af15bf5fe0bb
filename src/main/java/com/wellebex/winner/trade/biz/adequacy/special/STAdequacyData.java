/*
 * Serializable holder of the values one adequacy check produces, passed between screens as an
 * intent extra; the forbid popup reads it under the key stadequacy_data and shows only the user
 * level. It groups three user-versus-product comparisons (risk level, investment kind, investment
 * term), each with a result, plus client and product identity, a score, and an overall result with
 * its explanation. It has no logic: every field is a String with a getter and a setter.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import java.io.Serializable;

/**
 * 适当性逻辑所需数据
 * 
 * 
 */
public class STAdequacyData implements Serializable{

	/**
	 * A fixed value keeps instances readable after compatible class changes; changing it makes
	 * instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 8693367095230713631L;

	/**
	 * 基金公司名
	 */
	private String fundCompany;
	
	/**
	 * Stored as text, so whatever format the caller supplies is kept unparsed.
	 */
	private String point;

	/**
	 * 用户风险等级结果
	 */
	private String levelResult;
	/**
	 * 产品风险等级
	 */
	private String productLevel;
	/**
	 * 用户风险等级
	 */
	private String userLevel;

	/**
	 * 品种结果
	 */
	private String kindResult;
	/**
	 * 产品投资品种
	 */
	private String productKind;
	/**
	 * 用户投资品种
	 */
	private String userKind;

	/**
	 * 期限结果
	 */
	private String timeLimitResult;
	/**
	 * 产品投资期限型
	 */
	private String productTimeLimit;
	/**
	 * 用户投资期限型
	 */
	private String userTimeLimit;
	
	/**
	 * 用户名
	 */
	private String userName;
	
	/**
	 * 账号
	 */
	private String account;
	
	/**
	 * 产品代码
	 */
	private String code;
	
	/**
	 * 产品名称
	 */
	private String productName;
	
	/**
	 * 总结果
	 */
	private String totalResult;
	
	/**
	 * 总结果说明
	 */
	private String totalResultExplain;
	
	/**
	 * The accessors do no validation, and a field that was never set reads as null.
	 */
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}
	
	public String getFundCompany() {
		return fundCompany;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getLevelResult() {
		return levelResult;
	}

	public void setLevelResult(String levelResult) {
		this.levelResult = levelResult;
	}

	public String getProductLevel() {
		return productLevel;
	}

	public void setProductLevel(String productLevel) {
		this.productLevel = productLevel;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getKindResult() {
		return kindResult;
	}

	public void setKindResult(String kindResult) {
		this.kindResult = kindResult;
	}

	public String getProductKind() {
		return productKind;
	}

	public void setProductKind(String productKind) {
		this.productKind = productKind;
	}

	public String getUserKind() {
		return userKind;
	}

	public void setUserKind(String userKind) {
		this.userKind = userKind;
	}

	public String getTimeLimitResult() {
		return timeLimitResult;
	}

	public void setTimeLimitResult(String timeLimitResult) {
		this.timeLimitResult = timeLimitResult;
	}

	public String getProductTimeLimit() {
		return productTimeLimit;
	}

	public void setProductTimeLimit(String productTimeLimit) {
		this.productTimeLimit = productTimeLimit;
	}

	public String getUserTimeLimit() {
		return userTimeLimit;
	}

	public void setUserTimeLimit(String userTimeLimit) {
		this.userTimeLimit = userTimeLimit;
	}

	public String getTotalResult() {
		return totalResult;
	}

	public void setTotalResult(String totalResult) {
		this.totalResult = totalResult;
	}

	public String getTotalResultExplain() {
		return totalResultExplain;
	}

	public void setTotalResultExplain(String totalResultExplain) {
		this.totalResultExplain = totalResultExplain;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}
}
