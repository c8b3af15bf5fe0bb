package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * results holds a single ResultData object rather than a list.
 */
public class BrideliaChechanVO implements Serializable {

	public MessageData message;
	public ResultData results;

    /**
     * This nested static MessageData shadows the top-level com.bridelia.deal.model.MessageData inside
     * this class.
     */
    public static class MessageData implements Serializable {
		public String code;
		public String message;
	}

	@SuppressWarnings("serial")
	public class ResultData implements Serializable {
        public int initDate;				// 委托日期
        public String stockAccount;			// 股东账号
		public String exchangeType;   		// 交易市场
        public String seatNo;				// 板块
        public String stockCode;			// 证券代码
        public String moneyType;			// 资金币种
        /**
         * entrustNo and the old numbers are int here, unlike the String entrustNo in
         * BrideliaBankTransferQryVO.
         */
        public int entrustNo;				// 委托号
        public int reportNoOld;				// 撤单申报号
        public int entrustNoOld;			// 原委托号
        public String entrustStatusOld;	    // 委托状态
    }
}
