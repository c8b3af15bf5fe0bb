/*
 * Response shape for a bank transfer query: a status message and a list of transfer records.
 * Amounts and balances are held as strings.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class BankTransferQryVO implements Serializable {
	public Message message;
	public List<Data> results;

	public class Message implements Serializable {
		public String code;
		public String message;
	}

	public class Data implements Serializable {
		public String fundAccount;
		public String sourceFlag;
		public String remark;
		public String moneyType;
		public String positionStr;
		/**
		 * entrustTime, errorNo and branchNo are typed int, unlike the other fields, so a missing
		 * value reads as 0 rather than null.
		 */
		public int entrustTime;
		public int errorNo;
		public String bankNo;
		public String occurBalance;
		public String bankName;
		public String cancelInfo;
		public String transName;
		public String bankErrorInfo;
		public String clearBalance;
		public int branchNo;
		public String assetProp;
		public String entrustStatus;
		public String entrustNo;

	}

}
