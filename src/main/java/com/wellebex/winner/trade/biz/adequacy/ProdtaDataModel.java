/*
 * Each setter passes its flag unchanged to the matching StockEligMode setter, so fund data fills
 * the parent's four flags under its own names.
 */
package com.wellebex.winner.trade.biz.adequacy;

/**
 * 基金产品的适当性数据：四项适当性标志写入 StockEligMode 对应的风险、品种、期限、亏损率标志。
 */
public class ProdtaDataModel extends StockEligMode {

	public void setEligRiskFlag(String flag) {
		setRiskFlag(flag);
	}

	public void setEligInvestkindFlag(String flag) {
		setInvestKindFlag(flag);
	}

	public void setEligTermFlag(String flag) {
		setTermFlag(flag);
	}

	public void setEligDeficitrateFlag(String flag) {
		setDeficitRateFlag(flag);
	}
}
