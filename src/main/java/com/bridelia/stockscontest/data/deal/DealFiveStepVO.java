/*
 * Holds one five-level quote snapshot for a single stock. It has five buy and five sell levels,
 * each an amount and a price, plus the day's open, low, high, close and last prices, traded
 * balance and amount, stock name and exchange index.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class DealFiveStepVO implements Serializable {

    /**
     * Non-static inner class, so each Result is tied to an enclosing DealFiveStepVO. Level n pairs
     * buyAmountN with buyPriceN and saleAmountN with salePriceN.
     */
    public class Result implements Serializable{
        public long buyAmount1;
        public long buyAmount2;
        public long buyAmount3;
        public long buyAmount4;
        public long buyAmount5;
        public long saleAmount1;
        public long saleAmount2;
        public long saleAmount3;
        public long saleAmount4;
        public long saleAmount5;
        public double buyPrice1;
        public double buyPrice2;
        public double buyPrice3;
        public double buyPrice4;
        public double buyPrice5;
        public double salePrice1;
        public double salePrice2;
        public double salePrice3;
        public double salePrice4;
        public double salePrice5;
        public double openPrice;
        public double lowPrice;
        public double highPrice;
        public double closePrice;
        public double lastPrice;
        public double businessBalance;
        public double businessAmount;
        public long stockInterest;
        public String stockName;
        public String exchangeIndex;
    }
    /**
     * A single Result object, not a list as in DealGuestMoneyVO or DealHoldPositionVO.
     */
    public Result results;
    public Message message;

    /**
     * Declares no fields, so the message part carries no data.
     */
    public class Message implements Serializable{
    }
}
