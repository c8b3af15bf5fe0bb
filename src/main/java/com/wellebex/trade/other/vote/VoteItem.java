package com.wellebex.trade.other.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * One motion of a shareholder meeting vote, read from a row of the vote query. Rows that share a
 * motion position become the children of the first one.
 */
public class VoteItem {
	/** 议案序号的整数部分，用于排序 */
	public String sortKey;
	/** 议案编号 vote_motion */
	public String number;
	/** 议案内容 vote_info */
	public String title;
	/** 投票类型：0 选择，其他为输入 */
	public String voteType;
	/** 应选数 numcontrol */
	public String voteCount;
	public String initDate;
	public String enRefcode;
	public String voteRelation;
	public String meetingSeq;
	public String meetingName;
	public String positionStr;
	/** 下级议案 */
	public List<VoteItem> children = new ArrayList<VoteItem>();
}
