/*
 * Models one page of liquidated-stock summaries: a data list, a shared MessageVO and the paging
 * fields hasNextPage, currentPage and pageSize.
 */
package com.bridelia.deal.model;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BrideliaLiquidatedStocksVO implements Serializable{


	public ArrayList<Data> data;
	public MessageVO message;
	
	public boolean hasNextPage; // 是否有下一页
	public int currentPage; // 当前页
	public int pageSize; //一页多少数据
	
	@SuppressWarnings("serial")
	public class Data implements Serializable{
		
		public Long interBegin; // 期初库存数
        public Long interEnd; // 期末库存数
        /**
         * The buy, sell and fee totals are Strings while profit and profitYld are BigDecimal, so
         * arithmetic across them needs parsing first.
         */
        public String totalBalan1;  //买入金额
        public String name; //本地名称
        public String totalBalan2; //卖出金额
        public BigDecimal profit; // 盈亏金额
        public String stockName; // 证券名称
        public String holdMinDate; // 授权限数据
        public BigDecimal profitYld;  // 盈亏率
        public int holdTime; //持股天数
        public String fare; // 手续费
        public String stockCode; // 证券代码

	}
}
