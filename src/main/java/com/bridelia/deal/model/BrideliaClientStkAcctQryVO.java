/*
 * Models a shareholder-account query response: a list of account rows and a message whose code is
 * an int rather than a String.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaClientStkAcctQryVO implements Serializable {

	public Message message;
	public List<Results> results;

	@SuppressWarnings("serial")
	public class Results implements Serializable {
		public String stockAccount;	                // 股东账号
	}

	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public int code;
		public String message;
	}
}
