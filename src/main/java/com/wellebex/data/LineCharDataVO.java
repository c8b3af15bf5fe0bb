/*
 * Response with a status message and a list of trade points, each holding a direction string, a
 * long time value and a BigDecimal profit rate.
 */
package com.wellebex.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class LineCharDataVO implements Serializable{
	/**
	 * 返回结果列表
	 */
    public List<TradeListBean> tradeList;
    /**
     * 消息体
     */
    public MessageVO message;
    
    /**
     * Non-static inner class, so each instance belongs to an enclosing LineCharDataVO.
     */
    public class TradeListBean implements Serializable{
        /**
         * 交易方向
         */
        public String entrustBs;
        /**
         * 交易时间
         */
        public long tradeTime;
        /**
         * 盈亏比例
         */
        public BigDecimal profitRate;
    }
	

}
