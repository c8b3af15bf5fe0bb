/*
 * Response shape for a stock account query: a status message plus a list whose entries each hold
 * one stock account string.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class ClientStkAcctQryVO implements Serializable {
	public Message message;
	public List<Results> results;

	public class Message implements Serializable {
		public String code;
		public String message;
	}

	public class Results implements Serializable {
		public String stockAccount;
	}

}
