/*
 * Response shape for a bank account query: a status message plus a list of accounts, each with
 * money type, bank name, bank number and account.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class BankAccQryVO implements Serializable {
	public Message message;
	public List<Data> results;

	public class Message implements Serializable {
		public String code;
		public String message;
	}

	public  class Data implements Serializable{
		public String moneyType;
		public String bankName;
		public String bankNo;
		public String bankAccount;
	}

}
