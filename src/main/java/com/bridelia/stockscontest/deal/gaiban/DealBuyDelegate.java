/*
 * Declares a single-method callback, gotoChedan, that callers implement.
 */
package com.bridelia.stockscontest.deal.gaiban;

/**
 * 
 * <p>Title: DealBuyDelegate.java</p>
 * <p>Description:买入成功后的回调接口</P>
 */
public interface DealBuyDelegate {
    void gotoChedan();
}
