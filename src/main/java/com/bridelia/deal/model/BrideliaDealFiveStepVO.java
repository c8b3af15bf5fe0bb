package com.bridelia.deal.model;

import java.io.Serializable;

public class BrideliaDealFiveStepVO implements Serializable {

	public Message message;
	public Result results;

	/**
	 * One quote snapshot with five ask levels and five bid levels. Prices are double and volumes
	 * are long.
	 */
	@SuppressWarnings("serial")
	public class Result implements Serializable {

		/**
		 * Primitive fields read 0 when a value is missing, and that 0 cannot be told apart from a
		 * real zero.
		 */
		public double lastPrice; //"93399", 最新价
		public double openPrice; //"113000",  开盘价
		public double closePrice; //"46317", 昨收盘
		public String stockName; //"成交金额(万元)", 股票名称
		public double businessBalance;// "160000", 成交金额
		public double highPrice; //"160000", 最高价
		public double lowPrice; //"200", 最低价

		public double salePrice1; //"20300", 卖五价
		public double salePrice2; //"86400", 卖四价
		public double salePrice3; //"67400", 卖三价
		public double salePrice4; //"13000", 卖二价
		public double salePrice5; //"26343", 卖一价

		public long saleAmount1; //"2610", 卖五量
		public long saleAmount2; //"2000", 卖四量
		public long saleAmount3; //"1408", 卖三量
		public long saleAmount4; //"2790", 卖二量
		public long saleAmount5; //"27000", 卖一量

		public double buyPrice1; //"28264", 买一价
		public double buyPrice2; //"63720", 买二价
		public double buyPrice3; //"82345", 买三价
		public double buyPrice4; //"66100", 买四价
		public double buyPrice5; //"24664", 买五价

		public long buyAmount1; //"3000", 买一量
		public long buyAmount2; //"2000", 买二量
		public long buyAmount3; //"6000", 买三量
		public long buyAmount4; //"2610", 买四量
		public long buyAmount5; //"4000", 买五量

		public double businessAmount; //"160000", 成交量
		public long stockInterest; //"0", 成交股数
		public String exchangeIndex; //"上海",

	}

	/**
	 * Message declares no fields, so no status code or text is kept.
	 */
	@SuppressWarnings("serial")
	public class Message implements Serializable {
	}
}
