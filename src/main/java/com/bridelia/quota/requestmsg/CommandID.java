/*
 * Numeric command ids for the quote protocol, stored as shorts; each request id is odd and its
 * response is the next even number.
 */
package com.bridelia.quota.requestmsg;

public interface CommandID {
	// 基础ID
	short STKDATA_BASE = 10000;
	// 分时
	short MO_MIN_RQ = 10063;
	short MO_MIN_RS = 10064;
	// 基础档案
	short GETCODETABLE_RQ = 10065;
	short GETCODETABLE_RS = 10066;
	// 概览请求
	short MO_REPORT_RQ = 10067;
	short MO_REPORT_RS = 10068;
	// m0Ranking
	short MO_RANKING_RQ = 10069;
	short MO_RANKING_RS = 10070;
	// m0MultiRanking
	short MO_MULTI_RANKING_RQ = 10071;
	short MO_MULTI_RANKING_RS = 10072;
	// 登陆包
	short DEF_LOGIN_RQ = 10075;
	short DEF_LOGIN_RS = 10076;
	// 新基础档案
	short GETNEWCODETABLE_RQ = 10079;
	short GETNEWCODETABLE_RS = 10080;
	//通用订阅请求
	short DEF_MULTI_SUBSCRIPT_RQ = 10081;
	short DEF_MULTI_SUBSCRIPT_RS = 10082;

	// 单股概览
	short REPORT_RQ = 10005;
	short REPORT_RS = 10006;

	// 报价订阅
	short SUBSCRIPTION_RQ = 10011;
	short SUBSCRIPTION_RS = 10012;

	// 多股概览
	short MUL_REPORT_RQ = 10039;
	short MUL_REPORT_RS = 10040;

	//k线请求
	short DEF_KDATA_RQ = STKDATA_BASE + 17;
	/**
	 * STKDATA_BASE + 17 and + 18 are constant expressions giving 10017 and 10018; they fit in a
	 * short, so no cast is needed.
	 */
	short DEF_KDATA_RS= STKDATA_BASE + 18;

	//分时请求
	short DEF_MIN_DATA_RQ = STKDATA_BASE + 25;
	/**
	 * These are 10025 and 10026; the same base-plus-offset scheme continues to 10051–10054 below,
	 * all under the short maximum of 32767.
	 */
	short DEF_MIN_DATA_RS = STKDATA_BASE + 26;
	// 市场排名 请求
	short DEF_RANKINGITEMV2_RQ = STKDATA_BASE + 51;
	// 市场排名 返回
	short DEF_RANKINGITEMV2_RS = STKDATA_BASE + 52;

	// 多市场排名 请求
	short DEF_MULTI_RANKINGITEMV2_RQ = STKDATA_BASE + 53;
	// 多市场排名 返回
	short DEF_MULTI_RANKINGITEMV2_RS = STKDATA_BASE + 54;
}
