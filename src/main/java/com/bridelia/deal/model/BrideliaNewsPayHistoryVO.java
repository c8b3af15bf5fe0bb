/*
 * Holds a list of Results rows for new-stock payment records together with an int-code message.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 可缴款股票VO
 */
public class BrideliaNewsPayHistoryVO implements Serializable {

    public ArrayList<Results> results;
    public Message message;


    public class Results implements Serializable{
        /**
         * Numeric fields are boxed Long, Integer or BigDecimal, so each may be null and needs a
         * check before unboxing or arithmetic.
         */
        public Long businessAmount; //"1000",
        public String beginIssueNo; //"0000",
        public String exchangeType; //"B",
        public Long initDate; //"20160201",
        public String stockName; //"国投新集",
        public String remark; //"申购缴款时间: 2016-02-03 15:00",
        public Long entrustAmount; //"0",
        public Long occurAmount; //"0",
        public String positionStr; //"000000000032",
        public String stockCode; //"601918"
        public BigDecimal businessPrice;
        public Integer issueStatus;
    }

    @SuppressWarnings("serial")
    public class Message implements Serializable {
        /**
         * The code is an int here, unlike the String codes of the bank and login VOs.
         */
        public int code;
        public String message;
    }


}
