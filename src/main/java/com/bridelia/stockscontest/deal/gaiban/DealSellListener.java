/*
 * Callback for switching to order cancellation and for supplying sell data as a string map.
 */
package com.bridelia.stockscontest.deal.gaiban;

import java.util.Map;

/**
 * 卖出和撤单状态监听类
 *
 */
public interface DealSellListener {

    public  void toChedan();

    public Map<String, String> getSellMap();

}
