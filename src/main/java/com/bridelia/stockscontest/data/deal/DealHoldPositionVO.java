/*
 * Lists held stock positions, one Data entry per holding, together with a code and message pair.
 * Each entry has codes, quantities, cost and last price, income and market value.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class DealHoldPositionVO implements Serializable {

    public class Data implements Serializable{
        public String stockCode;
        public String stockName;
        public String exchangeType;
        public int enableAmount;
        public int currentAmount;
        /**
         * costPrice and lastPrice are boxed Doubles, so unlike the primitive fields they can be
         * null when unset, and unboxing a null one throws NullPointerException.
         */
        public Double costPrice;
        public Double lastPrice;
        public String stockAccount;
        public String stockType;
        public double incomeBalance;
        public int holdAmount;
        public double marketValue;
    }
    public class MessageData implements Serializable{
        public String code;
        public String message;
    }

    public List<Data> results;
    public MessageData message;
}
