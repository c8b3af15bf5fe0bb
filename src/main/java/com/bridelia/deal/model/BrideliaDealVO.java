/*
 * Models a trade-record query response: a String code/message pair and a list of ResultData rows,
 * one per executed trade.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaDealVO implements Serializable{
	
	public List<ResultData> results;
	public MessageData message;
	
	
	@SuppressWarnings("serial")
	public class MessageData implements Serializable{
		public String code;
		public String message;
	}
	
	@SuppressWarnings("serial")
	public class ResultData implements Serializable{
		/**
		 * Dates and businessTime are ints; businessAmount and occurAmount are long, while
		 * businessPrice and businessBalance are double.
		 */
		public int initDate; //"131231",
        public int date; //"131231",
        public String stockName; //"浦发银行",
        public String entrustBs; //"买入",
        public double businessPrice; //"8.38",
        public long businessAmount; //"1552500",
        public double businessBalance; //"13008390",
        public long occurAmount; //"1552500",
        public int businessTime; //"141715",
        public String positionStr; //"000000017360",
        public String remark; //"成交确认"
        
	}

}
