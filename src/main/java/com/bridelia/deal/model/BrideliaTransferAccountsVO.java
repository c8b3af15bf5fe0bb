/*
 * Serializable page of transfer-flow rows, each with a flag name, a BigDecimal balance and a trade
 * date string, plus paging fields and a message.
 */
package com.bridelia.deal.model;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**转账流水*/
public class BrideliaTransferAccountsVO implements Serializable{
	public ArrayList<Data> data;
	/**
	 * Non-static inner class, so each row is tied to an enclosing BrideliaTransferAccountsVO
	 * instance.
	 */
	public class Data implements Serializable{
		public String flagName;
		public BigDecimal clearBalance;
		public String tradeDate;
	}
	public MessageVO message;
	/**每页显示多少条*/
	public int pageSize;
	/**当前的页数*/
	public int currentPage;
	/**是否还有下一页*/
	public boolean hasNextPage;
}
