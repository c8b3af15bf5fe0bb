/*
 * Holds one eligibility result as strings: four match flags, risk level names, the investor's
 * expectations and limits, and product identity. buildEligMode fills it, and checkEligPassed and
 * the level dialog read it. Accessors store and return values as given, with no validation or
 * defaults, so unset strings stay null and eligType stays 0.
 */
package com.wellebex.winner.trade.biz.adequacy;

/*
 * 投资者合格判断结果封装类
 */
public class StockEligMode {

	/**
	 * eligDetail, eligNote, eligResult, eligLevel, eligStatus, eligRemark and eligType are not
	 * filled by buildEligMode; they hold only what a caller sets.
	 */
	private String eligDetail;
	// 产品风险等级
	private String prodRiskLevelName;
	// 投资者风险等级
	private String corpRiskLevelName;
	private String eligNote;
	private String eligResult;
	// 产品代码
	private String stockCode;
	// 产品名称
	private String prodName;
	private String eligLevel;
	// 风险匹配标识
	private String riskFlag;
	// 投资期限匹配标识
	private String termFlag;
	// 亏损率匹配标识
	private String deficitRateFlag;
	// 投资品种匹配标识
	private String investKindFlag;
	private String eligStatus;
	// 产品期限
	private String prodTerm;
	// 投资品种名称
	private String investTypeName;

	private String exchangeType;

	private String fundName;

	private String stockName;
	/**
	 * A primitive, so it reads 0 until set.
	 */
	private int eligType;
	private String eligRemark;

	// 期望最大亏损比例
	private String enMaxDeficitRate;
	// 能承受的最大亏损比例
	private String maxDeficitRate;
	// 期望投资品种
	private String enInvestKindTerm;
	// 期望投资期限
	private String enInvestTerm;
	// 交易类别
	private String entrustTypeName;

	public final String getEnMaxDeficitRate() {
		return enMaxDeficitRate;
	}

	/**
	 * buildEligMode passes en_maxdeficit_rate after TradeTools.converToPercent.
	 */
	public final void setEnMaxDeficitRate(String enMaxDeficitRate) {
		this.enMaxDeficitRate = enMaxDeficitRate;
	}

	public final String getEnInvestKindTerm() {
		return enInvestKindTerm;
	}

	/**
	 * buildEligMode passes en_invest_kind after mapping it with the en_invest_kind configuration.
	 */
	public final void setEnInvestKindTerm(String enInvestKindTerm) {
		this.enInvestKindTerm = enInvestKindTerm;
	}

	public final String getEnInvestTerm() {
		return enInvestTerm;
	}

	public final void setEnInvestTerm(String enInvestTerm) {
		this.enInvestTerm = enInvestTerm;
	}

	public final String getCorpRiskLevelName() {
		return corpRiskLevelName;
	}

	/**
	 * Also copied to the session as client_risklevel_name when built.
	 */
	public final void setCorpRiskLevelName(String corpRiskLevelName) {
		this.corpRiskLevelName = corpRiskLevelName;
	}

	/**
	 * buildEligMode passes a trimmed value; checkEligPassed treats only "0" as a failed match.
	 */
	public final void setRiskFlag(String riskFlag) {
		this.riskFlag = riskFlag;
	}

	public final void setInvestKindFlag(String investKindFlag) {
		this.investKindFlag = investKindFlag;
	}

	public final void setTermFlag(String termFlag) {
		this.termFlag = termFlag;
	}

	public final void setDeficitRateFlag(String deficitRateFlag) {
		this.deficitRateFlag = deficitRateFlag;
	}

	/**
	 * Untrimmed for 300 and 7762 replies, trimmed for 431.
	 */
	public final void setProdRiskLevelName(String prodRiskLevelName) {
		this.prodRiskLevelName = prodRiskLevelName;
	}

	public final void setEligStatus(String eligStatus) {
		this.eligStatus = eligStatus;
	}

	public final void setInvestTypeName(String investTypeName) {
		this.investTypeName = investTypeName;
	}

	/**
	 * Holds prod_term after TradeTools.convertDate.
	 */
	public final void setProdTerm(String prodTerm) {
		this.prodTerm = prodTerm;
	}

	public final void setMaxDeficitRate(String maxDeficitRate) {
		this.maxDeficitRate = maxDeficitRate;
	}

	/**
	 * Compared with "0" for both 431 and 300 replies, so a null value would throw there.
	 */
	public final String getRiskFlag() {
		return riskFlag;
	}

	/**
	 * Along with the term and deficit-rate flags, checked only for 431 replies.
	 */
	public final String getInvestKindFlag() {
		return investKindFlag;
	}

	public final String getTermFlag() {
		return termFlag;
	}

	public final String getDeficitRateFlag() {
		return deficitRateFlag;
	}

	public final String getProdRiskLevelName() {
		return prodRiskLevelName;
	}

	public final String getEligStatus() {
		return eligStatus;
	}

	public final String getInvestTypeName() {
		return investTypeName;
	}

	public final String getProdTerm() {
		return prodTerm;
	}

	public final String getMaxDeficitRate() {
		return maxDeficitRate;
	}

	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	/**
	 * Filled from the order's StockInfomation, not from the reply.
	 */
	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public final void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public final String getFundName() {
		return fundName;
	}

	public final String getStockName() {
		return stockName;
	}

	public final String getStockCode() {
		return stockCode;
	}

	public final String getProdName() {
		return prodName;
	}

	public final void setEligNote(String eligNote) {
		this.eligNote = eligNote;
	}

	public final String getEligNote() {
		return eligNote;
	}

	public final void setEligRemark(String eligRemark) {
		this.eligRemark = eligRemark;
	}

	public final String getEligRemark() {
		return eligRemark;
	}

	public final void setEligDetail(String eligDetail) {
		this.eligDetail = eligDetail;
	}

	public final String getEligDetail() {
		return eligDetail;
	}

	public final void setEligLevel(String eligLevel) {
		this.eligLevel = eligLevel;
	}

	public final String getEligLevel() {
		return eligLevel;
	}

	public final void setEligResult(String eligResult) {
		this.eligResult = eligResult;
	}

	public final String getEligResult() {
		return eligResult;
	}

	public final String getExchangeType() {
		return exchangeType;
	}

	/**
	 * Filled from the reply's exchange_type field.
	 */
	public final void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public final void setEligType(int eligType) {
		this.eligType = eligType;
	}

	public final int getEligType() {
		return eligType;
	}

	public final String getEntrustTypeName() {
		return entrustTypeName;
	}

	/**
	 * Filled from the order's StockInfomation.
	 */
	public final void setEntrustTypeName(String entrustTypeName) {
		this.entrustTypeName = entrustTypeName;
	}

}
