/*
 * Models a bank-transfer query response: a String code/message pair and a list of Data rows, one
 * per transfer order.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaBankTransferQryVO implements Serializable {

	public Message message;
	public List<Data> results;

	@SuppressWarnings("serial")
	public class Data implements Serializable {
		public String entrustNo;	        // 委托号
		public String fundAccount;   		// 资金账号
		public String assetProp;   			// 资产属性
		public String transName;   			// 摘要名称
		/**
		 * branchNo, errorNo and entrustTime are primitive ints, so they read 0 rather than null
		 * when never assigned, unlike the String fields.
		 */
		public int branchNo;			    // 营业部号
		public String moneyType;			// 币种
		/**
		 * Both balances are kept as text, so any sum or comparison must parse them first.
		 */
		public String occurBalance;			// 发生金额
		public String clearBalance;			// 清算金额
		public int errorNo;			        // 转账错误码
		public String bankNo;				// 银行编号
		public String bankName;				// 银行名称
		public String positionStr;			// 定位串
		public String bankErrorInfo;		// 写银行日志状态
		public String sourceFlag;		    // 委托来源
		public int entrustTime;		        // 委托时间
		public String entrustStatus;		// 委托状态
		public String cancelInfo;		    // 返回信息
		public String remark;		        // 备注
	}

	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public String code;
		public String message;
	}
}
