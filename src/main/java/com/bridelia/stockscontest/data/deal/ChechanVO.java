/*
 * Response shape with a status message and one result object, not a list. MessageData is static,
 * while ResultData is an inner class tied to an enclosing ChechanVO.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class ChechanVO implements Serializable {
	public ResultData results;
	public MessageData message;

	public static class MessageData implements Serializable {
		public String code;
		public String message;
	}

	public class ResultData implements Serializable {
		public String stockAccount;
		public String stockCode;
		public String moneyType;
		public int reportNoOld;
		/**
		 * The old and new entrust numbers sit side by side, both typed int.
		 */
		public int initDate;
		public int entrustNoOld;
		public int entrustNo;
		public String seatNo;
		public String exchangeType;
		public String entrustStatusOld;
	}
}
