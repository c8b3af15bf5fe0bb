/*
 * Models a holdings query response: a String code/message pair and a list of Data rows, one per
 * held security.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaDealHoldPositionVO implements Serializable{

	public MessageData message;
	public List<Data> results;
	
	@SuppressWarnings("serial")
	public class MessageData implements Serializable{
		public String code;
		public String message;
	}
	
	@SuppressWarnings("serial")
	public class Data implements Serializable{
		public String stockName; //"中国宝安",
        public String exchangeType; //"B",
        public String stockCode; //"000009",
        public int currentAmount; //"708127",
        public int enableAmount; //"708127",
        /**
         * costPrice and lastPrice are boxed Double and may be null, while marketValue and
         * incomeBalance are primitives that default to 0.0.
         */
        public Double costPrice; //"7.04527127132008",
        public Double lastPrice; //"7.04",
        public double marketValue; //"4985014.88",
        public double incomeBalance; //"-6112.6",
        public String stockAccount; // 股东账号
        public String stockType; //null,
        public int holdAmount; //"0"
	}
}
