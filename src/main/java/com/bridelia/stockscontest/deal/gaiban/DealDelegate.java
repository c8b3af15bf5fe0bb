package com.bridelia.stockscontest.deal.gaiban;

/**
 * 
 * <p>Title: DealDelegate.java</p>
 * <p>Description:买入、卖出股票的回调接口</P>
 */
public interface DealDelegate {
    /***
     * 买入股票
     * @param symbol
     */
    void buySymbol(String symbol);

    /**
     * 卖出股票
     * @param symbol
     */
    void sellSybol(String symbol);
}
