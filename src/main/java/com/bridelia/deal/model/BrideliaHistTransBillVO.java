/*
 * Models one page of historical statement entries: paging fields currentPage, pageSize and
 * hasNextPage, a shared MessageVO, and the data list.
 */
package com.bridelia.deal.model;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BrideliaHistTransBillVO implements Serializable{
	
	public MessageVO message;
	public int currentPage;
	public int pageSize;
	public boolean hasNextPage;
	
	public ArrayList<Data> data;
	
	
	@SuppressWarnings("serial")
	public class  Data implements Serializable{
		/**
		 * Money and quantity fields are BigDecimal, so they keep exact decimals and may be null;
		 * each row also repeats a currentPage of its own.
		 */
		public BigDecimal businessBalance;  // 成交金额
        public BigDecimal fare2;    // 付印花税
        public String mark;  // 备注 3：利息归本，4：场内基金申购等
        public String tradeDate;    // 成交日期
        public BigDecimal businessAmount; // 成交数量
        public BigDecimal fare0;    // 付过户费
        public String name; // 业务名称
        public BigDecimal fare1;    //付佣金
        public String stockName;    // 证券名称
        public int currentPage; // 当前页
        public BigDecimal businessPrice; // 成交价
	}

}
