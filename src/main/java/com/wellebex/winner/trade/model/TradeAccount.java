/*
 * Represents an account as a trade number, type code, branch, account and optional tag, and
 * converts it to and from a colon-separated string. toString writes all five fields and
 * parseTradeAccount reads four or five, so its output parses back into an equal object when no
 * field holds a colon and the tag is not null. equals and hashCode use the same five fields.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.common.utils.StringUtils;

import java.util.Arrays;

public class TradeAccount {
	private static final String TYPE_ZJZH = "1";
	public static final String TYPE_GDNM = "2";
	public static final String TYPE_ZJKH = "3";
	public static final String TYPE_YHZH = "4";
	public static final String TYPE_GDZH = "5";
	public static final String TYPE_KHBH = "6";
	public static final String TYPE_QHZH = "A";


	private int trade = 1;
	private String type = TYPE_ZJZH;
	private String branch;
	private String account;
	private String tag;


	public TradeAccount(int trade, String type, String branch, String account) {
		this.trade = trade;
		this.type = type;
		this.branch = branch;
		this.account = account;
	}

	public TradeAccount(int trade, String type, String branch, String account, String tag) {
		this.trade = trade;
		this.type = type;
		this.branch = branch;
		this.account = account;
		this.tag = tag;
	}
	
	public String getTag() {

		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public int getTrade() {
		return trade;
	}

	public String getType() {
		return type;
	}

	public String getBranch() {
		return branch;
	}

	public String getAccount() {
		return account;
	}

	@Override
	public String toString() {
		return format(trade, type, branch, account,tag);
	}

	@Override
	public boolean equals(Object obj) {
		// The class test comes before the identity check; type, branch and account are compared
		// directly, so they must be non-null, while tag may be null.
		if (obj == null || obj.getClass() != getClass())
			return false;
		if (this == obj)
			return true;
		TradeAccount other = (TradeAccount) obj;
		if (trade == other.trade
				&& type.equals(other.type)
				&& branch.equals(other.branch)
				&& account.equals(other.account)
				&& (tag == null ? other.tag == null : tag.equals(other.tag))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { trade, type, branch, account, tag });
	}

	public static TradeAccount parseTradeAccount(String tradeAccount) {
		if (tradeAccount == null)
			return null;

		// A four-part string gets tag "0", for example "1:1:001:12345" yields trade 1, type "1",
		// branch "001", account "12345" and tag "0"; any other part count returns null.
		String[] tradeAccounts = tradeAccount.split(":");
		if(tradeAccounts.length == 4)
			return new TradeAccount(StringUtils.toInteger(tradeAccounts[0], 1), tradeAccounts[1],
					tradeAccounts[2], tradeAccounts[3],"0");
		else if(tradeAccounts.length==5)
			return new TradeAccount(StringUtils.toInteger(tradeAccounts[0], 1), tradeAccounts[1],
					tradeAccounts[2], tradeAccounts[3],tradeAccounts[4]);
		else 
			return null;
	}

	private static String format(int trade, String type, String branch, String account) {
		return trade + ":" + type + ":" + branch + ":" + account;
	}

	/**
	 * Public so callers can build the same text as toString without an instance.
	 */
	public static String format(int trade, String type, String branch, String account, String tag) {
		return trade + ":" + type + ":" + branch + ":" + account+ ":" + tag;
	}
}
