package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

/**
 * Response shape for a buy-limit query: a status message and one result. Its amounts are boxed
 * Long, so they can be null and must be checked before unboxing.
 */
public class DealCanBuyMaxVO implements Serializable {

	// 该对象内部类Message
	public Message message;
	// 该对象内部类Result
	public Result results;

	public class Message implements Serializable {
		public String message;
		public String code;
	}

	public class Result implements Serializable {
		public Long highAmount;
		// 计价单位 多少股一档
		public Long storeUnit;
		public Long enableAmount;
		public Long enableBuyAmount;
	}

}
