/*
 * Models an order query response: a list of ResultData rows, one per order, and a String
 * code/message pair.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaEntrustVO implements Serializable{
	
	public List<ResultData> results;
	public MessageData message;
	
	/**
	 * MessageData is static, so it can be created without an enclosing BrideliaEntrustVO, unlike
	 * the inner ResultData.
	 */
	@SuppressWarnings("serial")
	public static class MessageData implements Serializable{
		public String code;
		public String message;
	}
	
	@SuppressWarnings("serial")
	public class ResultData implements Serializable{

		public String stockName;  //"---",
        public String exchangeType; //"B",
        /**
         * Prices are double, amounts long and entrustNo an int, while entrustBs and entrustStatus
         * are String codes.
         */
        public long entrustDateTime; // "20151119112110",
        public double businessPrice; // "11.11",
        public long entrustAmount; // 0"100",
        public long businessAmount; // "10000",
        public double entrustPrice; // "15.55",
        public int entrustNo; // "3950",'
        public String entrustBs; // "0",
        public String entrustStatus; // "1",
        public String entrustProp; //null,
        public String positionStr; // "000000003847"
        
	}
	

}
