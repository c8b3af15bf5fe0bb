package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BrideliaNewsQueryVO implements Serializable {

    public ArrayList<Results> results;
    public Message message;


    /**
     * Same row shape as BrideliaNewsPayHistoryVO.Results, but with serialNo in place of the amount,
     * price and issueStatus fields.
     */
    public class Results implements Serializable{
        public String beginIssueNo; //"0000",
        public String exchangeType; //"B",
        public Long initDate; //"20160201",
        public String stockName; //"国投新集",
        public String remark; //"申购缴款时间: 2016-02-03 15:00",
        public Long serialNo; //"44",
        public Long occurAmount; //"0",
        public String positionStr; //"000000000032",
        public String stockCode; //"601918"
    }

    @SuppressWarnings("serial")
    public class Message implements Serializable {
        /**
         * code is an int here, so compare it numerically.
         */
        public int code;
        public String message;
    }


}
