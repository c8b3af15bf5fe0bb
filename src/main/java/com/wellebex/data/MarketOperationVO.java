/*
 * Response carrying a status message and a list of indicator signals, each with a long occurrence
 * time, code and name strings, a direction and a reason text.
 */
package com.wellebex.data;

import java.io.Serializable;
import java.util.List;

public class MarketOperationVO implements Serializable {

	/**
	 * 消息体
	 */
    public MessageVO message;
    /**
     * 指标信号列表
     */
    public List<IndicesSignalListBean> indicesSignalList;
    
    /**
     * Non-static inner class: creating one needs an enclosing MarketOperationVO instance.
     */
    public class IndicesSignalListBean implements Serializable {
        /**
         * 发生时间
         */
        public long occurTime;
        /**
         * 信号类别代码
         */
        public String signalCode;
        /**
         * 交易方向
         */
        public String entrustBs;
        /**
         * 信号类别名称
         */
        public String signalType;
        /**
         * 信号触发原因的描述
         */
        public String reason;
    }

}
