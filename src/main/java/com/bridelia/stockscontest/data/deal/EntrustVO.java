/*
 * Holds a list of orders, plus a code and message pair. Each order has its number, stock name,
 * property, date-time, exchange, direction, entrust and business price and amount, status and
 * position string.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class EntrustVO implements Serializable {
    /**
     * Static nested class, so it can be created on its own. ResultData is an inner class whose
     * instances need an enclosing EntrustVO.
     */
    public static class MessageData implements Serializable {
        public String code;
        public String message;
    }

    public class ResultData implements Serializable {
        public int entrustNo;
        public String stockName;
        public String entrustProp;
        public long entrustDateTime;
        public String exchangeType;
        public String entrustBs;
        public double entrustPrice;
        public long entrustAmount;
        public long businessAmount;
        public double businessPrice;
        public String entrustStatus;
        public String positionStr;
    }

    public List<ResultData> results;
    public MessageData message;
}
