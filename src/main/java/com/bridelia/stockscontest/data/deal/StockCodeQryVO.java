/*
 * Returns stock lookup results, plus a message and code pair. Each result has exchange and stock
 * type, name, code and upper and lower price limits.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockCodeQryVO implements Serializable {

    public class ResultData implements Serializable {
        public String exchangeType;
        public String stockType;
        public String stockName;
        public String stockCode;
        /**
         * BigDecimal keeps exact decimal values, and equals also compares scale, so values that
         * may differ only in scale are compared with compareTo.
         */
        public BigDecimal upPrice;
        public BigDecimal downPrice;
    }

    public class MessageData implements Serializable {
        public String message;
        public String code;
    }

    public List<ResultData> results;
    public MessageData message;

}
