package com.wellebex.armo.sdk.common.busi.quote.protocol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

/**
 * 存放返回码已经bean结构的类
 */
public class QuoteFieldBean {

	/** securities ID 证券代码 */
	private CodeInfo codeInfo;
	/**股票名称**/
	private String stockName;
	/**最新价**/
	private int newPrice;
	/** 股本结构日期 */
	private float publicationDate;
	/** 当前季度 */
	private float currentQuarter;
	/** 总量-期货持仓-股 */
	private long volume;
	/** 涨速 */
	private float riseSpeed;
	/** 现持仓 */
	private int chiCang;
	/** 昨持仓 */
	private int preChiCang;
	/** 总股本,1 */
	private float capitalizationTotal;
	/** 国家股,1 */
	private float capitalizationNational;
	/** 发起人法人股,1 */
	private float capitalizationInitiator;
	/** 法人股,1 */
	private float capitalizationCorporation;
	/** B股股本,1 */
	private float capitalizationB;
	/** H股股本,1 */
	private float capitalizationH;
	/** 非流通股,1 */
	private float capitalizationPassA;
	/** 内部职工股,1 */
	private float capitalizationEmployee;
	/**货币单位**/
	private String currencyUnit;
	/**报价币种**/
	private String quoteCurrency;
	/**外汇套利率**/
	private float AHRate;
	/**溢价额**/
	private float AHPremium;
	/**溢价率**/
	private float AHPremiumRate;
	/** 总资产,2 */
	private float financeTotalAssets;
	/** 流动资产,2 */
	private float financeCurrentAssets;
	/** 固定资产,2 */
	private float financeCapitalAssets;
	/** 无形资产,2 */
	private float financeUnbodiedAssets;
	/** 长期投资,2 */
	private float financeLongInvestment;
	/** 流动负债,2 */
	private float financeCurrentLiabilities;
	/** 长期负债,2 */
	private float financeLongLiabilities;
	/** 资本公积金,2 */
	private float financeCapitalAccfund;
	/** 每股公积,2 */
	private float financePerstockAccfund;
	/** 股东权益,2 */
	private float financePartnerRight;
	/** 主营收入,2 */
	private float financeMainIncome;
	/** 主营利润,2 */
	private float financeMainProfit;
	/** 其他利润,2 */
	private float financeOtherProfit;
	/** 利润总额,2 */
	private float financeTakingProfit;
	/** 投资收益,2 */
	private float financeYield;
	/** 其他收入,2 */
	private float financeOtherIncome;
	/** 以前年度损益调整,2 */
	private float financeLaprofitLoss;
	/** 营业利润,2 */
	private float financeTotalProfit;
	/** 营业外收支净额,2 */
	private float financeScotProfit;
	/** 累计留存收益,2 */
	private float financeRetainedProfits;
	/** 上年利润结余,2 */
	private float financeUnpaidProfit;
	/** 未分配利润,2 */
	private float financePerUnpaid;
	/** 每股收益,2 */
	private float financePerIncome;
	/** 每股净资产,2 */
	private float financePerAssets;
	/** 调整后每股净资产,2 */
	private float financeAdjuperAssets;
	/** 股东权益比,2 */
	private float financePartnerRightRatio;
	/** 净资产收益率,2 */
	private float financeAssetsYield;
	/** 今开盘-合约/期货结算 */
	private int openPrice;
	/** 昨收盘-合约 */
	private int preClosePrice;
	/** 最高价-合约/期货结算 */
	private int maxPrice;
	/** 最低价-合约/期货结算 */
	private int minPrice;
	/** 最高价格,1 */
	private long carbonMaxPrice;
	/** 上市数量,1 */
	private long carbonListVolume;
	/** 最大申报量,1 */
	private long carbonMaxVolume;
	/** 当日申报量,1 */
	private long carbonTotalDeclareVolume;
	/** 最小成交比例,1 */
	private int carbonMinDealRatio;
	/** 成交方式,1 */
	private byte carbonDealMode;
	/** 所属档部(special marker),1 */
	private long specialMarker;
	/** 上市日,1 */
	private int caelistDate;
	/** 上市价格,1 */
	private long caeListPrice;
	/** 保证金比例,1 */
	private int caeMarginRatio;
	/** 违约金比例,1 */
	private int caeDefaultRatio;
	/** 行权结束时间,1 */
	private long caeCompleteEndTime;
	/**最新申报价格 **/
	private long caeNewPrice;
	/**最新申报时间**/
	private long caeLatestTime;
	/**生效上市时间**/
	private long caeValidListingTime;
	/**长代码**/
	private String longCode;
	/**分层名称**/
	private String layerName;
	/**
	 * 转让类型
	 */
	private int transferType;
	/** 成交额-期货持仓 */
	private float money;
	/** 每手数量 */
	private int hand;
	/** 5日总量,2 */
	private long fiveDayVol;
	/** 涨停价,2 */
	private float upLimit;
	/** 跌停价,2 */
	private float downLimit;
	/** 国债利率,2 */
	private float nationalDebtRatio;
	/** 昨结算价 */
	private int prevSettlementPrice;
	/** Settlement Price结算价 */
	private float settlementPrice;
	/** 今收盘价 */
	private int currentClosePrice;
	/** High限历史最高 */
	private int hisHigh;
	/** Low限历史最低 */
	private int hisLow;
	/** Limit Up涨板数涨停价 */
	private int highLimit;
	/** Limit Down跌板数跌停价 */
	private int lowLimit;
	/** 开仓量 */
	private int positionOpen;
	/** 平仓量 */
	private int positionFlat;
	/** 虚实度 昨虚实度 */
	private int nominalOpen;
	/** 今虚实度 */
	private int nominalFlat;
	/** 买入价 */
	private int bestBuyPrice;
	/** 卖出价 */
	private int bestSellPrice;
	/** 买价差 */
	private int buySpread;
	/** 卖价差 */
	private int sellSpread;
	/**时间**/
	private short time;
	private OptionInfo optionInfo; //期权相关信息
	
	/**
	 * Decoded as 4 or 8 bytes depending on isLong in the constructor; setOutside can replace the
	 * decoded value.
	 */
	private long outside; //外盘
	
	/**
	 * Decoded like outside, as 4 or 8 bytes depending on isLong; setInside can replace the decoded
	 * value.
	 */
	private long inside; //内盘
	
	/**
	 * Read as a 4-byte int.
	 */
	private int stopFlag; // 停牌标志
	
	/**
	 * 买一价
	 */
	private int buyPrice1;
	/**
	 * 买一量
	 */
	private long buyCount1;
	/**
	 * 买二价
	 */
	private int buyPrice2;
	/**
	 * 买二量
	 */
	private long buyCount2;
	/**
	 * 买三价
	 */
	private int buyPrice3;
	/**
	 * 买三量
	 */
	private long buyCount3;
	/**
	 * 买四价
	 */
	private int buyPrice4;
	/**
	 * 买四量
	 */
	private long buyCount4;
	/**
	 * 买五价
	 */
	private int buyPrice5;
	/**
	 * 买五量
	 */
	private long buyCount5;
	/**
	 * 卖一价
	 */
	private int sellPrice1;
	/**
	 * 卖一量
	 */
	private long sellCount1;
	/**
	 * 卖二价
	 */
	private int sellPrice2;
	/**
	 * 卖二量
	 */
	private long sellCount2;
	/**
	 * 卖三价
	 */
	private int sellPrice3;
	/**
	 * 卖三量
	 */
	private long sellCount3;
	/**
	 * 卖四价
	 */
	private int sellPrice4;
	/**
	 * 卖四量
	 */
	private long sellCount4;
	/**
	 * 卖五价
	 */
	private int sellPrice5;
	/**
	 * 卖五量
	 */
	private long sellCount5;
	
	/** 数据总长度 */
	private int length = 0;

	/**
	 * 按字段ID列表从数据中依次解析各字段
	 */
	public QuoteFieldBean(byte[] fieidIDs, byte[] data, int offset) {

		int offset2 = 0;
		try {
			// The code info occupies the first 8 bytes of the record. If building it throws, the
			// exception is printed and decoding goes on.
			codeInfo = new CodeInfo(data,offset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// offset moves past the 8-byte code within data, while offset2 counts from zero so that
		// length covers the code plus every field.
		offset += 8;
		offset2 += 8;
		boolean isLong = false;
		// Quantity fields are 8 bytes wide only when the protocol type is 64 and the high byte of
		// the code type is 0x11, 0x12, 0x13 or 0x61. For example, code type 0x1205 masks to 0x1200
		// and selects 8-byte fields. In every other case they stay 4 bytes.
		if(DtkConfig.getInstance().getProtocolType() == 64){
			int protocol = codeInfo.getCodeType() & 0xff00;
			if(protocol == 0x1100 || protocol == 0x1200 || protocol == 0x1300 || protocol == 0x6100){
				isLong = true;
			}
		}
		
		for (int i = 0; i < fieidIDs.length; i++) {
			// data holds the field values back to back with no IDs or separators. fieidIDs must
			// therefore list them in the order they were written, and each field's width comes
			// only from decodeField's return value.
			int ret = decodeField(fieidIDs[i], data, offset,isLong);
			offset2 += ret;
			offset += ret;
		}

		// length is the number of bytes consumed from the caller's offset. For example, 8 for the
		// code, 4 for a price and 7 for a six-byte name give 19. offset is a local copy, so
		// callers need this value to step to the next record.
		length = offset2;
	}

	/**
	 * Getter for property bestBuyPrice.
	 * 
	 * @return Value of property bestBuyPrice.
	 */
	public int getBestBuyPrice() {
		return bestBuyPrice;
	}

	/**
	 * @return 转让类型
	 */
	public int getTransferType() {
		return transferType;
	}

	/**
	 * Getter for property bestSellPrice.
	 * 
	 * @return Value of property bestSellPrice.
	 */
	public int getBestSellPrice() {
		return bestSellPrice;
	}

	/**
	 * Getter for property buyCount1.
	 * 
	 * @return Value of property buyCount1.
	 */
	public long getBuyCount1() {
		return buyCount1;
	}

	/**
	 * 
	 * @return 买二量
	 */
	public long getBuyCount2() {
		return buyCount2;
	}

	/**
	 * 
	 * @return 买三量
	 */
	public long getBuyCount3() {
		return buyCount3;
	}

	/**
	 * 
	 * @return 买四量
	 */
	public long getBuyCount4() {
		return buyCount4;
	}

	/**
	 * 
	 * @return 买五量
	 */
	public long getBuyCount5() {
		return buyCount5;
	}

	/**
	 * 
	 * @return 买一价
	 */
	public int getBuyPrice1() {
		return buyPrice1;
	}

	/**
	 * 
	 * @return 买二价
	 */
	public int getBuyPrice2() {
		return buyPrice2;
	}

	/**
	 * 
	 * @return 买三价
	 */
	public int getBuyPrice3() {
		return buyPrice3;
	}

	/**
	 * 
	 * @return 买四价
	 */
	public int getBuyPrice4() {
		return buyPrice4;
	}

	/**
	 * 
	 * @return 买五价
	 */
	public int getBuyPrice5() {
		return buyPrice5;
	}

	/**
	 * Getter for property buySpread.
	 * 
	 * @return Value of property buySpread.
	 */
	public int getBuySpread() {
		return buySpread;
	}

	/**
	 * Getter for property capitalizationB.
	 * 
	 * @return Value of property capitalizationB.
	 */
	public float getCapitalizationB() {
		return capitalizationB;
	}

	/**
	 * Getter for property capitalizationCorporation.
	 * 
	 * @return Value of property capitalizationCorporation.
	 */
	public float getCapitalizationCorporation() {
		return capitalizationCorporation;
	}

	/**
	 * Getter for property capitalizationEmployee.
	 * 
	 * @return Value of property capitalizationEmployee.
	 */
	public float getCapitalizationEmployee() {
		return capitalizationEmployee;
	}

	/**
	 * Getter for property capitalizationH.
	 * 
	 * @return Value of property capitalizationH.
	 */
	public float getCapitalizationH() {
		return capitalizationH;
	}

	/**
	 * Getter for property capitalizationInitiator.
	 * 
	 * @return Value of property capitalizationInitiator.
	 */
	public float getCapitalizationInitiator() {
		return capitalizationInitiator;
	}

	/**
	 * Getter for property capitalizationNational.
	 * 
	 * @return Value of property capitalizationNational.
	 */
	public float getCapitalizationNational() {
		return capitalizationNational;
	}

	/**
	 * Getter for property capitalizationPassA.
	 * 
	 * @return Value of property capitalizationPassA.
	 */
	public float getCapitalizationPassA() {
		return capitalizationPassA;
	}

	/**
	 * Getter for property capitalizationTotal.
	 * 
	 * @return Value of property capitalizationTotal.
	 */
	public float getCapitalizationTotal() {
		return capitalizationTotal;
	}

	/**
	 * Getter for property codeInfo.
	 * 
	 * @return Value of property codeInfo.
	 */
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	/**
	 * Getter for property currentClosePrice.
	 * 
	 * @return Value of property currentClosePrice.
	 */
	public int getCurrentClosePrice() {
		return currentClosePrice;
	}

	/**
	 * Getter for property currentQuarter.
	 * 
	 * @return Value of property currentQuarter.
	 */
	public float getCurrentQuarter() {
		return currentQuarter;
	}

	/**
	 * Getter for property downLimit.
	 * 
	 * @return Value of property downLimit.
	 */
	public float getDownLimit() {
		return downLimit;
	}

	/**
	 * Getter for property financeAdjuperAssets.
	 * 
	 * @return Value of property financeAdjuperAssets.
	 */
	public float getFinanceAdjuperAssets() {
		return financeAdjuperAssets;
	}

	/**
	 * Getter for property financeAssetsYield.
	 * 
	 * @return Value of property financeAssetsYield.
	 */
	public float getFinanceAssetsYield() {
		return financeAssetsYield;
	}

	/**
	 * Getter for property financeCapitalAccfund.
	 * 
	 * @return Value of property financeCapitalAccfund.
	 */
	public float getFinanceCapitalAccfund() {
		return financeCapitalAccfund;
	}

	/**
	 * Getter for property financeCapitalAssets.
	 * 
	 * @return Value of property financeCapitalAssets.
	 */
	public float getFinanceCapitalAssets() {
		return financeCapitalAssets;
	}

	/**
	 * Getter for property financeCurrentAssets.
	 * 
	 * @return Value of property financeCurrentAssets.
	 */
	public float getFinanceCurrentAssets() {
		return financeCurrentAssets;
	}

	/**
	 * Getter for property financeCurrentLiabilities.
	 * 
	 * @return Value of property financeCurrentLiabilities.
	 */
	public float getFinanceCurrentLiabilities() {
		return financeCurrentLiabilities;
	}

	/**
	 * Getter for property financeLaprofitLoss.
	 * 
	 * @return Value of property financeLaprofitLoss.
	 */
	public float getFinanceLaprofitLoss() {
		return financeLaprofitLoss;
	}

	/**
	 * Getter for property financeLongInvestment.
	 * 
	 * @return Value of property financeLongInvestment.
	 */
	public float getFinanceLongInvestment() {
		return financeLongInvestment;
	}

	/**
	 * Getter for property financeLongLiabilities.
	 * 
	 * @return Value of property financeLongLiabilities.
	 */
	public float getFinanceLongLiabilities() {
		return financeLongLiabilities;
	}

	/**
	 * Getter for property financeMainIncome.
	 * 
	 * @return Value of property financeMainIncome.
	 */
	public float getFinanceMainIncome() {
		return financeMainIncome;
	}

	/**
	 * Getter for property financeMainProfit.
	 * 
	 * @return Value of property financeMainProfit.
	 */
	public float getFinanceMainProfit() {
		return financeMainProfit;
	}

	/**
	 * Getter for property financeOtherIncome.
	 * 
	 * @return Value of property financeOtherIncome.
	 */
	public float getFinanceOtherIncome() {
		return financeOtherIncome;
	}

	/**
	 * Getter for property financeOtherProfit.
	 * 
	 * @return Value of property financeOtherProfit.
	 */
	public float getFinanceOtherProfit() {
		return financeOtherProfit;
	}

	/**
	 * Getter for property financePartnerRight.
	 * 
	 * @return Value of property financePartnerRight.
	 */
	public float getFinancePartnerRight() {
		return financePartnerRight;
	}

	/**
	 * Getter for property financePartnerRightRatio.
	 * 
	 * @return Value of property financePartnerRightRatio.
	 */
	public float getFinancePartnerRightRatio() {
		return financePartnerRightRatio;
	}

	/**
	 * Getter for property financePerAssets.
	 * 
	 * @return Value of property financePerAssets.
	 */
	public float getFinancePerAssets() {
		return financePerAssets;
	}

	/**
	 * Getter for property financePerIncome.
	 * 
	 * @return Value of property financePerIncome.
	 */
	public float getFinancePerIncome() {
		return financePerIncome;
	}

	/**
	 * Getter for property financePerstockAccfund.
	 * 
	 * @return Value of property financePerstockAccfund.
	 */
	public float getFinancePerstockAccfund() {
		return financePerstockAccfund;
	}

	/**
	 * Getter for property financePerUnpaid.
	 * 
	 * @return Value of property financePerUnpaid.
	 */
	public float getFinancePerUnpaid() {
		return financePerUnpaid;
	}

	/**
	 * Getter for property financeRetainedProfits.
	 * 
	 * @return Value of property financeRetainedProfits.
	 */
	public float getFinanceRetainedProfits() {
		return financeRetainedProfits;
	}

	/**
	 * Getter for property financeScotProfit.
	 * 
	 * @return Value of property financeScotProfit.
	 */
	public float getFinanceScotProfit() {
		return financeScotProfit;
	}

	/**
	 * Getter for property financeTakingProfit.
	 * 
	 * @return Value of property financeTakingProfit.
	 */
	public float getFinanceTakingProfit() {
		return financeTakingProfit;
	}

	/**
	 * Getter for property financeTotalAssets.
	 * 
	 * @return Value of property financeTotalAssets.
	 */
	public float getFinanceTotalAssets() {
		return financeTotalAssets;
	}

	/**
	 * Getter for property financeTotalProfit.
	 * 
	 * @return Value of property financeTotalProfit.
	 */
	public float getFinanceTotalProfit() {
		return financeTotalProfit;
	}

	/**
	 * Getter for property financeUnbodiedAssets.
	 * 
	 * @return Value of property financeUnbodiedAssets.
	 */
	public float getFinanceUnbodiedAssets() {
		return financeUnbodiedAssets;
	}

	/**
	 * Getter for property financeUnpaidProfit.
	 * 
	 * @return Value of property financeUnpaidProfit.
	 */
	public float getFinanceUnpaidProfit() {
		return financeUnpaidProfit;
	}

	/**
	 * Getter for property financeYield.
	 * 
	 * @return Value of property financeYield.
	 */
	public float getFinanceYield() {
		return financeYield;
	}

	/**
	 * Getter for property fiveDayVol.
	 * 
	 * @return Value of property fiveDayVol.
	 */
	public long getFiveDayVol() {
		return fiveDayVol;
	}

	/**
	 * Getter for property hand.
	 * 
	 * @return Value of property hand.
	 */
	public int getHand() {
		return hand;
	}

	/**
	 * Getter for property highLimit.
	 * 
	 * @return Value of property highLimit.
	 */
	public int getHighLimit() {
		return highLimit;
	}

	/**
	 * Getter for property hisHigh.
	 * 
	 * @return Value of property hisHigh.
	 */
	public int getHisHigh() {
		return hisHigh;
	}

	/**
	 * Getter for property hisLow.
	 * 
	 * @return Value of property hisLow.
	 */
	public int getHisLow() {
		return hisLow;
	}

	/**
	 * Getter for property length.
	 * 
	 * @return Value of property length.
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Getter for property lowLimit.
	 * 
	 * @return Value of property lowLimit.
	 */
	public int getLowLimit() {
		return lowLimit;
	}

	/**
	 * Getter for property maxPrice.
	 * 
	 * @return Value of property maxPrice.
	 */
	public int getMaxPrice() {
		return maxPrice;
	}

	/**
	 * Getter for property minPrice.
	 * 
	 * @return Value of property minPrice.
	 */
	public int getMinPrice() {
		return minPrice;
	}

	/**
	 * Getter for property money.
	 * 
	 * @return Value of property money.
	 */
	public float getMoney() {
		return money;
	}

	/**
	 * Getter for property nationalDebtRatio.
	 * 
	 * @return Value of property nationalDebtRatio.
	 */
	public float getNationalDebtRatio() {
		return nationalDebtRatio;
	}

	/**
	 * Getter for property newPrice.
	 * 
	 * @return Value of property newPrice.
	 */
	public int getNewPrice() {
		return newPrice;
	}

	/**
	 * Getter for property nominalFlat.
	 * 
	 * @return Value of property nominalFlat.
	 */
	public int getNominalFlat() {
		return nominalFlat;
	}

	/**
	 * Getter for property nominalOpen.
	 * 
	 * @return Value of property nominalOpen.
	 */
	public int getNominalOpen() {
		return nominalOpen;
	}

	/**
	 * Getter for property openPrice.
	 * 
	 * @return Value of property openPrice.
	 */
	public int getOpenPrice() {
		return openPrice;
	}

	/**
	 * Getter for property positionFlat.
	 * 
	 * @return Value of property positionFlat.
	 */
	public int getPositionFlat() {
		return positionFlat;
	}

	/**
	 * Getter for property positionOpen.
	 * 
	 * @return Value of property positionOpen.
	 */
	public int getPositionOpen() {
		return positionOpen;
	}

	/**
	 * Getter for property preChiCang.
	 * 
	 * @return Value of property preChiCang.
	 */
	public int getPreChiCang() {
		return preChiCang;
	}

	/**
	 * Getter for property preClosePrice.
	 * 
	 * @return Value of property preClosePrice.
	 */
	public int getPreClosePrice() {
		return preClosePrice;
	}

	/**
	 * Getter for property prevSettlementPrice.
	 * 
	 * @return Value of property prevSettlementPrice.
	 */
	public int getPrevSettlementPrice() {
		return prevSettlementPrice;
	}

	/**
	 * Getter for property publicationDate.
	 * 
	 * @return Value of property publicationDate.
	 */
	public float getPublicationDate() {
		return publicationDate;
	}

	/**
	 * Getter for property sellCount1.
	 * 
	 * @return Value of property sellCount1.
	 */
	public long getSellCount1() {
		return sellCount1;
	}

	/**
	 * 
	 * @return 卖二量
	 */
	public long getSellCount2() {
		return sellCount2;
	}

	/**
	 * 
	 * @return 卖三量
	 */
	public long getSellCount3() {
		return sellCount3;
	}

	/**
	 * 
	 * @return 卖四量
	 */
	public long getSellCount4() {
		return sellCount4;
	}

	/**
	 * 
	 * @return 卖五量
	 */
	public long getSellCount5() {
		return sellCount5;
	}

	/**
	 * 
	 * @return 卖一价
	 */
	public int getSellPrice1() {
		return sellPrice1;
	}

	/**
	 * 
	 * @return 卖二价
	 */
	public int getSellPrice2() {
		return sellPrice2;
	}

	/**
	 * 
	 * @return 卖三价
	 */
	public int getSellPrice3() {
		return sellPrice3;
	}

	/**
	 * 
	 * @return 卖四价
	 */
	public int getSellPrice4() {
		return sellPrice4;
	}

	/**
	 * 
	 * @return 卖五价
	 */
	public int getSellPrice5() {
		return sellPrice5;
	}

	/**
	 * Getter for property sellSpread.
	 * 
	 * @return Value of property sellSpread.
	 */
	public int getSellSpread() {
		return sellSpread;
	}

	/**
	 * Getter for property settlementPrice.
	 * 
	 * @return Value of property settlementPrice.
	 */
	public float getSettlementPrice() {
		return settlementPrice;
	}

	/**
	 * Getter for property stockName.
	 * 
	 * @return Value of property stockName.
	 */
	public String getStockName() {
		return stockName;
	}


	/**
	 * Getter for property AHRate.
	 * @return Value of property AHRate.
	 */
	public float getAHRate() {
		return AHRate;
	}

	/**
	 * Getter for property AHPremium.
	 * @return Value of property AHPremium.
	 */
	public float getAHPremium() {
		return AHPremium;
	}

	/**
	 * Getter for property AHPremiumRate.
	 * @return Value of property AHPremiumRate.
	 */
	public float getAHPremiumRate() {
		return AHPremiumRate;
	}

	public long getOutside() {
		return outside;
	}

	/**
	 * Overwrites the value decoded from data; length is not changed.
	 */
	public void setOutside(long outside) {
		this.outside = outside;
	}

	public long getInside() {
		return inside;
	}

	/**
	 * Overwrites the value decoded from data; length is not changed.
	 */
	public void setInside(long inside) {
		this.inside = inside;
	}

	/**
	 * 解析单个字段
	 * @param featureID 字段ID
	 * @param data 数据
	 * @param offset 字段起始位置
	 * @param isLong 量类字段是否按8字节解析
	 * @return 该字段占用的字节数，未知字段为0
	 */
	private int decodeField(byte featureID, byte[] data, int offset, boolean isLong) {
		// Each field is taken as 4 bytes wide unless its case sets ret. The return value is how
		// far the constructor advances, so it must equal the bytes the field really occupies in
		// data, or every later field is read from the wrong position.
		int ret = 4;

		switch (featureID) {

		case 1:
			// Masking reads the length byte as 0..255; without it, a byte above 127 would give a
			// negative length.
			int len = data[offset] & 0xFF;// 长度字段 1
			// UTF-8 is a charset every Java runtime supports, so the empty catch below is not
			// reached in practice.
			try {
				// len counts UTF-8 bytes, not characters.
				stockName = new String(data, offset + 1, len, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			// The field spans its length byte plus the text, so a length byte of 6 gives a width
			// of 7.
			len += 1; // 长度字段
			ret = len;
			break;
		case 2:
			preClosePrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 3: // 5日总量,2
			// Read unsigned into a long, so counts up to 4294967295 stay positive.
			fiveDayVol = ByteArrayTool.byteArrayToInt_unsigned(data, offset);	
			break;
		case 4:
			upLimit = ByteArrayUtil.byteArrayToFloat(data, offset);		
			break;
		case 5:
			downLimit = ByteArrayUtil.byteArrayToFloat(data, offset);		
			break;
		case 6:// 股本结构日期
			// The 4-byte integer becomes a float through its decimal text. Values above 16777216
			// are rounded; 16777217, for example, is stored as 16777216.
			publicationDate = Float.parseFloat(""+ByteArrayUtil.byteArrayToInt(data,offset));
			break;	
		case 7:
			currentQuarter = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;	
		case 8:
			capitalizationTotal = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 9:
			capitalizationNational =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 10:
			capitalizationInitiator =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 11:
			capitalizationCorporation = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 12:
			capitalizationB =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 13:
			capitalizationH = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 14:
			capitalizationPassA = ByteArrayUtil.byteArrayToFloat(data,offset);			
			break;
		case 15:
			capitalizationEmployee = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 17:
			financeTotalAssets = ByteArrayUtil.byteArrayToFloat(data,offset);
			break; 
		case 18:
			financeCurrentAssets =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 19:
			financeCapitalAssets =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 20:
			financeUnbodiedAssets =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 21:
			financeLongInvestment = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 22:
			financeCurrentLiabilities = ByteArrayUtil.byteArrayToFloat(data,offset);			
			break;
		case 23:
			financeLongLiabilities = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 24:
			financeCapitalAccfund = ByteArrayUtil.byteArrayToFloat(data,offset);	
			break;
		case 25:
			financePerstockAccfund = ByteArrayUtil.byteArrayToFloat(data,offset);							
			break;
		case 26:
			financePartnerRight = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 27:
			financeMainIncome = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 28:
			financeMainProfit = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 29:
			financeOtherProfit = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 30:
			financeTakingProfit = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 31:
			financeYield = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 33:
			financeOtherIncome = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 34:
			financeLaprofitLoss = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 35:
			financeTotalProfit =ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 36:
			financeScotProfit = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 37:
			financeRetainedProfits = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 38:
			financeUnpaidProfit = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 39:
			financePerUnpaid = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 40:
			financePerIncome = ByteArrayUtil.byteArrayToFloat(data,offset);		
			break;
		case 41:
			financePerAssets = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 42:
			financeAdjuperAssets = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 43:
			financePartnerRightRatio = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
		case 44:
			financeAssetsYield = ByteArrayUtil.byteArrayToFloat(data,offset);
			break;
			
		case 46:
			openPrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 47:
			maxPrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 48:
			minPrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 49:
			newPrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 50:
			if(isLong){
				// In 8-byte mode ret must be set to 8 here; left at 4, every later field would
				// shift by 4 bytes.
				volume = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				// The 4-byte volume is read as unsigned into the long, so values up to 4294967295
				// stay positive. The 8-byte path keeps the full signed long.
				volume = ByteArrayTool.byteArrayToInt_unsigned(data, offset);   //总量-期货持仓-股
			}
			break;
		case 51:
			if(isLong){
				// money is a float in both modes, so an 8-byte amount larger than 2^24 in
				// magnitude may be rounded.
				money =ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				// In 4-byte mode the bytes are a float encoding, while the 8-byte mode reads an
				// integer and widens it.
				money = ByteArrayUtil.byteArrayToFloat(data, offset);		
			}
			break;		
		case 52:
			buyPrice1 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 53:
			if(isLong){
				buyCount1 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				// In 4-byte mode the order-book counts are read as signed ints, unlike volume at
				// case 50.
				buyCount1 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 54:
			buyPrice2 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 55:
			if(isLong){
				buyCount2 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				buyCount2 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 56:
			buyPrice3 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 57:
			if(isLong){
				buyCount3 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				buyCount3 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 58:
			buyPrice4 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 59:
			if(isLong){
				buyCount4 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				buyCount4 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 60:
			buyPrice5 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 61:
			if(isLong){
				buyCount5 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				buyCount5 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 62:
			sellPrice1 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 63:
			if(isLong){
				sellCount1 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				sellCount1 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 64:
			sellPrice2 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 65:
			if(isLong){
				sellCount2 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				sellCount2 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 66:
			sellPrice3 =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 67:
			if(isLong){
				sellCount3 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				sellCount3 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 68:
			sellPrice4 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 69:
			if(isLong){
				sellCount4 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				sellCount4 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 70:
			sellPrice5 = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 71:
			if(isLong){
				sellCount5 = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				sellCount5 = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 72:
			hand = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 73:
			// The integer is converted to float without scaling.
			nationalDebtRatio =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		// IDs 74 to 76 store nothing but still skip 4 bytes, unlike unrecognised IDs, which skip
		// none.
		case 74:
			break;
		case 75:
			break;
		case 76:
			break;
		case 77:
			prevSettlementPrice =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 78:
			// The settlement price is read as a float, while the previous settlement price above
			// is an int.
			settlementPrice = ByteArrayUtil.byteArrayToFloat(data, offset);
			break;
		case 79:
			currentClosePrice =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 80:
			hisHigh =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 81:
			hisLow =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 82:
			highLimit =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 83:
			lowLimit =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 84:
				preChiCang =ByteArrayUtil.byteArrayToInt(data, offset);
				break;
				case 85:
			positionOpen = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 86:
			positionFlat = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 87:
			nominalOpen =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 88:
			nominalFlat =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 89:
			bestBuyPrice = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 90:
			bestSellPrice =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 91:
			buySpread = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 92:
			sellSpread =ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 93:
			// This is the only 2-byte field, so ret must be set to 2.
			time = ByteArrayUtil.byteArrayToShort(data, offset);
			ret = 2;
			break;
		case 98:
			chiCang = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 100:
			if(isLong){
				outside = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				outside = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 101:
			if(isLong){
				inside = ByteArrayTool.byteArrayToLong(data, offset);
				ret = 8;
			}else{
				inside = ByteArrayUtil.byteArrayToInt(data, offset);
			}
			break;
		case 106:
			riseSpeed = ByteArrayUtil.byteArrayToFloat(data, offset);
			break;
		case 117:
			// OptionInfo is given the offset of the 2-byte length prefix itself. The width is that
			// length plus the prefix, so a length of 40 gives a width of 42.
			optionInfo = new OptionInfo(data, offset, false);
			int len1 = ByteArrayUtil.byteArrayToShort(data, offset);// 取字段长度2个字节
			ret = len1 + 2;// 长度字段
			break;
		case 118:
			stopFlag = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case 120:
			// Same layout as the name at case 1: one unsigned length byte, then that many UTF-8
			// bytes.
			int currenLen = data[offset] & 0xFF;// 长度字段 1
			try {
				currencyUnit = new String(data, offset + 1, currenLen, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			currenLen += 1; // 长度字段
			ret = currenLen;
			break;
		case 121:
			int qocurrentLen = data[offset] & 0xFF;// 长度字段 1
			try {
				quoteCurrency = new String(data, offset + 1, qocurrentLen, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			qocurrentLen += 1; // 长度字段
			ret = qocurrentLen;
			break;
		case 122:
			// Same one-byte length layout, but the bytes after the prefix are handed to
			// OptionInfo.
			int lens = data[offset]&0xff;
			// Here the length prefix is a single unsigned byte and OptionInfo starts after it. A
			// length of 30 gives a width of 31.
			optionInfo = new OptionInfo(data, offset+1,true);
			ret = lens+1;
			break;
			
		// Field IDs are signed bytes, so IDs 128 to 255 reach the switch as negative values; 0xEC,
		// for example, arrives as -20.
		case -20:
			// The 8-byte integer is widened to float, so values larger than 2^24 in magnitude may
			// be rounded.
			AHRate = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -21:
			AHPremium = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -22:
			AHPremiumRate = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
			
		case -18:
			// Same length-prefixed UTF-8 layout as the name at case 1.
			int nameLen = data[offset]&0xff;
			try {
				layerName = new String(data, offset+1,nameLen, "UTF-8");
			} catch (UnsupportedEncodingException e) {}
			nameLen += 1;
			ret = nameLen;
			break;
		case -35:
			// A single signed byte, so the stored value ranges from -128 to 127.
			transferType = data[offset];
			ret = 1;
			break;
		case -17:
			int codeLen = data[offset] & 0xFF;// 长度字段 1
			try {
				longCode = new String(data, offset + 1, codeLen, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			codeLen += 1; // 长度字段
			ret = codeLen;
			break;
		case -11:
			// The carbon and cae fields from here on are fixed at 8 bytes, or at the width their
			// case sets, and do not depend on isLong.
			carbonMaxPrice = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -12:
			carbonListVolume = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -13:
			carbonMaxVolume = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -14:
			carbonTotalDeclareVolume = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -15:
			// Read with ByteArrayTool rather than ByteArrayUtil, but still 4 bytes wide.
			carbonMinDealRatio = ByteArrayTool.byteArrayToInt(data, offset);
			break;
		case -16:
			// A one-byte field, stored as the raw signed byte.
			carbonDealMode = data[offset];
			ret = 1;
			break;
		case -9:
			specialMarker = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -5:  
			caelistDate = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case -2:	
			caeListPrice = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -3:
			caeMarginRatio = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case -4:
			caeDefaultRatio = ByteArrayUtil.byteArrayToInt(data, offset);
			break;
		case -7:
			caeCompleteEndTime = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -1: 
			caeNewPrice = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -8:
			caeLatestTime = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		case -6:
			caeValidListingTime = ByteArrayTool.byteArrayToLong(data, offset);
			ret = 8;
			break;
		default:
			// An unrecognised ID returns 0, so the constructor does not advance and the next ID is
			// decoded from this same offset.
			ret = 0;
			break;
		}
		return ret;

	}

	/**
	 * Getter for property upLimit.
	 * 
	 * @return Value of property upLimit.
	 */
	public float getUpLimit() {
		return upLimit;
	}

	/**
	 * Getter for property volume.
	 * 
	 * @return Value of property volume.
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * 获取货币单位。
	 * 
	 */
	public String getCurrencyUnit() {
		return currencyUnit;
	}

	/**
	 * 获取报价币种。
	 * 
	 */
	public String getQuoteCurrency() {
		return quoteCurrency;
	}

	public int getChiCang() {
		return chiCang;
	}

	/**
	 * 
	 * @return 期权相关信息
	 */
	public OptionInfo getOptionInfo() {
		return optionInfo;
	}

	/**
	 * 
	 * @return 获取停牌标志
	 */
	public int getStopFlag() {
		return stopFlag;
	}

	/**
	 * 获取时间
	 */
	public short getTime() {
		return time;
	}

	/**
	 * Getter for property riseSpeed.
	 * 
	 * @return Value of property riseSpeed.
	 */
	public float getRiseSpeed() {
		return riseSpeed;
	}

	/**
	 *最新申报价格
	 * 
	 */
	public long getCaeNewPrice() {
		return caeNewPrice;
	}

	/**
	 *上市价格
	 * 
	 */
	public long getCaeListPrice() {
		return caeListPrice;
	}

	/**
	 *保证金比例
	 * 
	 */
	public int getCaeMarginRatio() {
		return caeMarginRatio;
	}

	/**
	 *违约金比例
	 * 
	 */
	public int getCaeDefaultRatio() {
		return caeDefaultRatio;
	}

	/**
	 *上市日
	 * 
	 */
	public int getCaelistDate() {
		return caelistDate;
	}

	/**
	 *生效上市时间
	 * 
	 */
	public long getCaeValidListingTime() {
		return caeValidListingTime;
	}

	/**
	 *行权结束时间
	 * 
	 */
	public long getCaeCompleteEndTime() {
		return caeCompleteEndTime;
	}

	/**
	 *最新申报时间
	 * 
	 */
	public long getCaeLatestTime() {
		return caeLatestTime;
	}

	/**
	 * 所属档部（special marker）
	 */
	public long getSpecialMarker() {
		return specialMarker;
	}

	/**
	 * 长代码
	 */
	public String getLongCode() {
		return longCode;
	}

	/**
	 *最高价格
	 * 
	 */
	public long getCarbonMaxPrice() {
		return carbonMaxPrice;
	}

	/**
	 *上市数量
	 * 
	 */
	public long getCarbonListVolume() {
		return carbonListVolume;
	}

	/**
	 *最大申报量
	 * 
	 */
	public long getCarbonMaxVolume() {
		return carbonMaxVolume;
	}

	/**
	 * 当日申报量
	 */
	public long getCarbonTotalDeclareVolume() {
		return carbonTotalDeclareVolume;
	}

	/**
	 *最小成交比例
	 * 
	 */
	public int getCarbonMinDealRatio() {
		return carbonMinDealRatio;
	}

	/**
	 *成交方式
	 * 
	 */
	public byte getCarbonDealMode() {
		return carbonDealMode;
	}

	/**
	 * 分层名称
	 */
	public String getLayerName() {
		return layerName;
	}

	

}
