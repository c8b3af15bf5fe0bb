/*
 * Holds a list of trade records, plus a code and message pair. Each record has dates, business
 * time, stock name, position string, direction flag, business and occurred amounts, balance, price
 * and a remark.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class DealVO implements Serializable {

    public class ResultData implements Serializable{
        public int initDate;
        public int date;
        public int businessTime;
        public String stockName;
        public String positionStr;
        public String entrustBs;
        public long businessAmount;

        public long occurAmount;
        public double businessBalance;
        public double businessPrice;
        public String remark;
    }
    public class MessageData implements Serializable{
        public String code;
        public String message;
    }

    public List<ResultData> results;
    public MessageData message;

}
