/*
 * Models a login response: a String code/message pair and a list of Data rows carrying company,
 * fund account and client name.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaDealLoginVO implements Serializable {

	/**
	 * MessageData is an inner class, so each instance is tied to an enclosing BrideliaDealLoginVO.
	 */
	public MessageData message;
	/**
	 * BrideliaDealUserModel.dealLogin stores this whole VO, results list included.
	 */
	public List<Data> results;

	@SuppressWarnings("serial")
	public class Data implements Serializable {
		public String companyName;	        // 公司名称
		public String fundAccount;   		// 资金账号
		public String clientName;           // 客户姓名
	}

	@SuppressWarnings("serial")
	public class MessageData implements Serializable {
		public String code;
		public String message;
	}
}
