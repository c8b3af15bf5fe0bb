/*
 * Models a fund-balance query response: a String code/message pair and a list of ResultData rows
 * whose balances are primitive doubles that default to 0.0 when unset.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaDealGuestMoneyVO implements Serializable{

	public MessageData message;
	public List<ResultData> results;
	
	@SuppressWarnings("serial")
	public class MessageData implements Serializable{
		public String code;
		public String message;
	}
	
	@SuppressWarnings("serial")
	public class ResultData implements Serializable{
		public double enableBalance;  // 可用金额
		public double fetchBalance;  // 可取金额
		public double assetBalance; //总资产
		public double marketValue; // 证券市值
		public double realBuyBalance; // 参考买入
		public double realSellBalance; // 参考卖出
	}
	
}
