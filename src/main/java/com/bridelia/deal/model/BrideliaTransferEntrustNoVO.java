/*
 * Serializable result of a bank-securities transfer request: a serial number under results, and a
 * nested message and code pair.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * 银证转账VO
 */
public class BrideliaTransferEntrustNoVO implements Serializable {
	/** 返回参数集 */
	public Data results;
	public class Data implements Serializable{
		/** 委托编号 */
		public String serialNo;
	}
	public Message message;
	public class Message implements Serializable{
		public String message;
		public String code;
	}
}
