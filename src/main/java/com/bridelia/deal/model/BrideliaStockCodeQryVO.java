/*
 * Models a security-code lookup response: a String code/message pair and a list of ResultData rows
 * describing each matching security.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BrideliaStockCodeQryVO implements Serializable {

	public MessageData message;
	public List<ResultData> results;

	@SuppressWarnings("serial")
	public class ResultData implements Serializable {
		public String stockCode;			// 证券代码
		public String stockName;   		    // 证券名称
		public String stockType;            // 证券类别
        public String exchangeType;		    // 交易类型  B-深圳，A-上海
        /**
         * The price limits are BigDecimal, so they keep exact decimals and may be null when unset.
         */
        public BigDecimal upPrice; 			                // 涨停价
        public BigDecimal downPrice; 		                // 跌停价
	}

	@SuppressWarnings("serial")
	public class MessageData implements Serializable {
		public String code;
		public String message;
	}
}
