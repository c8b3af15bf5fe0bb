/*
 * Models one page of trade entries for a liquidated stock: paging fields, a shared MessageVO and a
 * data list of BigDecimal-valued rows.
 */
package com.bridelia.deal.model;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BrideliaLiquidatedStockTransVO implements Serializable{
	
	public MessageVO message; // 错误的时候会有
	public boolean hasNextPage; // 是否有下一页
	
	public int pageSize; //一页多少记录
	public int currentPage; // 当前页
	
	public ArrayList<Data> data;
	
	

	
	/**
	 * Data is an inner class, so every row holds a reference to its enclosing page object.
	 */
	public class Data implements Serializable{
		public String operationType; // 操作类型
		public BigDecimal businessPrice; // 成交价
    	public BigDecimal businessAmount; // 成交数量  
    	
		public BigDecimal businessBalance; // 成交金额
		public String tradeDate; // 交易日期
	}

}
