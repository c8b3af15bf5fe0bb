/*
 * Declares the read side of a fields quote: code and option info, the raw answer object, float
 * prices with String forms for seven of them, volumes and counts, capital structure and finance
 * figures. It also declares unpack, which takes content bytes and returns a boolean, and
 * getDataSize with setIndex for positioning by an int.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;

/**
 * 字段行情报文的公共视图：代码、价格、成交和财务字段。各证券类别的视图都继承它，
 * 由 {@link QuoteFieldsPacket} 实现。
 */
public interface FinanceFieldsPacket {
    CodeInfo getCodeInfo();
    Object getAnsDataObj();
    OptionInfo getOptionInfo();
    /**
     * The seven ...Str methods are separate from the float getters for the same prices, so an
     * implementation has to keep each pair consistent.
     */
    String getBestBuyPriceStr();
    String getCurrentClosePriceStr();
    String getMaxPriceStr();
    String getMinPriceStr();
    String getNewPriceStr();
    String getOpenPriceStr();
    String getPreClosePriceStr();
    String getStockName();
    /**
     * The boolean result is the only signal the contract gives about whether the content bytes
     * were taken in.
     */
    boolean unpack(byte[] content);
    float getBestBuyPrice();
    float getBuySpead();
    float getCapitalizationB();
    float getCapitalizationCorporation();
    float getCapitalizationEmployee();
    float getCapitalizationH();
    float getCapitalizationInitiator();
    float getCapitalizationNational();
    float getCapitalizationPassA();
    float getCapitalizationTotal();
    float getCurrentClosePrice();
    float getCurrentQuarter();
    float getDownLimit();
    float getFinanceAdjuperAssets();
    float getFinanceAssetsYield();
    float getFinanceCapitalAccfund();
    float getFinanceCapitalAssets();
    float getFinanceCurrentAssets();
    float getFinanceCurrentLiabilities();
    float getFinanceLaprofitLoss();
    float getFinanceLongInvestment();
    float getFinanceMainIncome();
    float getFinanceMainProfit();
    float getFinanceOtherIncome();
    float getFinanceOtherProfit();
    float getFinancePartnerRight();
    float getFinancePartnerRightRatio();
    float getFinancePerAssets();
    float getFinancePerIncome();
    float getFinancePerUnpaid();
    float getFinancePerstockAccfund();
    float getFinanceRetainedProfits();
    float getFinanceScotProfit();
    float getFinanceTakingProfit();
    float getFinanceTotalAssets();
    float getFinanceTotalProfit();
    float getFinanceUnbodiedAssets();
    float getFinanceUnpaidProfit();
    float getFinanceYield();
    float getMaxPrice();
    float getMinPrice();
    float getMoney();
    float getNationalDebtRatio();
    float getNewPrice();
    float getOpenPrice();
    float getPreClosePrice();
    float getPrevSettlementPrice();
    float getPublicationDate();
    float getSellSpead();
    float getUpLimit();
    int getDataSize();
    int getHand();
    /**
     * High, low, limit and position fields come back as int, unlike the float prices above, and
     * buy, sell and volume counts come back as long.
     */
    int getHighLimit();
    int getHisHigh();
    int getHisLow();
    int getLowLimit();
    int getNominalFlat();
    int getNominalOpen();
    int getPositionFlat();
    int getPositionOpen();
    int getPreChiCang();
    long getBuyCount();
    long getFiveDayVol();
    long getSellCount();
    long getVolume();
    /**
     * setIndex takes a plain int and returns nothing, so an out-of-range index cannot be reported
     * through it.
     */
    void setIndex(int i);
}
