/*
 * Models a bank-account query response: a message with a String code and text, and a list of Data
 * rows, each naming one bank account with its bank and currency.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaBankAccQryVO implements Serializable {

	public Message message;
	public List<Data> results;

	@SuppressWarnings("serial")
	public class Data implements Serializable {
		public String bankAccount;	        // 银行资金账号
		public String bankName;	            // 银行名称
		public String bankNo;   			// 银行编号
		public String moneyType; 		    // 资金币种
	}

	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public String code;
		public String message;
	}
}
