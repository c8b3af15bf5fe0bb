package com.wellebex.armo.quote.hqcol;

/**
 * All ids are public static but not final, so any code can reassign them at runtime, and other
 * classes read the current value rather than one inlined at compile time. The extended ids run
 * from 10082 to 10120 with no gaps. 10118 is declared after 10119, so declaration order is not id
 * order.
 */
public class HqColConstants {
	/** 基础行情指标 **/
    /** 今开 */
    public static int HQ_COL_BASE_OPEN                        = 6;
    /** 成交价 */
    public static int HQ_COL_BASE_NEW_PRICE                   = 9;
    
	/** 增发数据地址  **/
    /* 增发指标涨停 */
    public static int HQ_COL_EX_HLT_CDR_CONVERT        = 10082;
    
    /* 增发基础指标 */
    /** 兑换比率 */
    public static int HQ_COL_EX_HLT_BASIC_CONVERT      = 10083;
    /** 证券ID(Security ID) */
    public static int HQ_COL_EX_HLT_BASIC_SECURITY_ID  = 10084;
    /** 证券简称(Symbol) */
    public static int HQ_COL_EX_HLT_BASIC_SYMBOL       = 10085;
    /** 保存人代码(Depository Code) */
    public static int HQ_COL_EX_HLT_DEPOSITORY_CODE    = 10086;
    /** 流通起始日(Liquidity Begin Date) */
    public static int HQ_COL_EX_HLT_LIQUIDITY_BEGIN_DATE = 10087;
    /** 流通结束日(Liquidty End Date) */
    public static int HQ_COL_EX_HLT_LIQUIDITY_END_DATE = 10088;
    /** 上市日期(Listing Date) */
    public static int HQ_COL_EX_HLT_LISTING_DATE       = 10089;
    /** 总流通量(Total Circulation) */
    public static int HQ_COL_EX_HLT_TOTAL_CIRCULATION  = 10090;
    /** 更名日期(Change Count) */
    public static int HQ_COL_EX_HLT_CHANGE_COUNT       = 10091;
    /* 增发CDR指标 */
    /** 升/贴水百分比(Premium Rate) */
    public static int HQ_COL_EX_HLT_PREMIUM_RATE       = 10092;
    /** 流通开始日期(Availability Date) */
    public static int HQ_COL_EX_HLT_AVAILABILITY_DATE  = 10093;
    /** 证券ID(Security ID) */
    public static int HQ_COL_EX_HLT_CDR_SECURITY_ID    = 10094;
    /** 证券简称(Symbol) */
    public static int HQ_COL_EX_HLT_CDR_SYMBOL         = 10095;
    
    /* 增发非涨停指标 */
    
    /** 发行公司名称(Issuer Name) */
    public static int HQ_COL_EX_HLT_ISSUER_NAME        = 10096;
    /** 货币代码(Currency Code) */
    public static int HQ_COL_EX_HLT_CURRENCY_CODE      = 10097;
    /** 开盘价格(Opening Price) */
    public static int HQ_COL_EX_HLT_OPENING_PRICE      = 10098;
    /** 申买价格(Closing Bid Price) */
    public static int HQ_COL_EX_HLT_CLOSING_BID_PRICE  = 10099;
    /** 收盘价格(Closing Price) */
    public static int HQ_COL_EX_HLT_CLOSING_PRICE      = 10100;
    /** 申卖价格(Closing Offer Price) */
    public static int HQ_COL_EX_HLT_CLOSING_OFFER_PRICE = 10101;
    /** 成交量(Trade Volume) */
    public static int HQ_COL_EX_HLT_TRADE_VOLUME       = 10102;
    /** 成交额(Trade Value) */
    public static int HQ_COL_EX_HLT_TRADE_VALUE        = 10103;
    /** 成交数量(Trade Number) */
    public static int HQ_COL_EX_HLT_TRADE_NUMBER       = 10104;
    /** 当日最高价（6:00 ~ 18:00）(Auto Highest) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_DAY_AUTO = 10105;
    /** 当日最低价（6:00 ~ 18:00）(Auto Lowest) */
    public static int HQ_COL_EX_HLT_LOWPRICE_DAY_AUTO  = 10106;
    /** 当日最高价（全程）(Non-Auto Highest) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_DAY_NONAUTO = 10107;
    /** 当日最低价（全程）(Non-Auto Lowest) */
    public static int HQ_COL_EX_HLT_LOWPRICE_DAY_NONAUTO = 10108;
    /** 52周最高价（6:00 ~ 18:00）(52 WK Auto Highest) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_YEAR_AUTO = 10109;
    /** 52周最高价日期（6:00 ~ 18:00）(52 WK Auto Highest Date) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_YEAR_AUTO_DATE = 10110;
    /** 52周最低价（6:00 ~ 18:00）(52 WK Auto Lowest) */
    public static int HQ_COL_EX_HLT_LOWPRICE_YEAR_AUTO = 10111;
    /** 52周最低价日期（6:00 ~ 18:00）(52 WK Auto Lowest Date) */
    public static int HQ_COL_EX_HLT_LOWPRICE_YEAR_AUTO_DATE = 10112;
    /** 52周最高价（全程）(Non-Auto 52 WK Highest) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_YEAR_NONAUTO = 10113;
    /** 52周最高价日期（全程）(Non-Auto 52 WK Highest Date) */
    public static int HQ_COL_EX_HLT_HIGHPRICE_YEAR_NONAUTO_DATE = 10114;
    /** 52周最低价（全程）(Non-Auto 52 WK Lowest) */
    public static int HQ_COL_EX_HLT_LOWPRICE_YEAR_NONAUTO = 10115;
    /** 52周最低价日期（全程）(Non-Auto 52 WK Lowest Date) */
    public static int HQ_COL_EX_HLT_LOWPRICE_YEAR_NONAUTO_DATE = 10116;
    /** 当日平均价(Average Price) */
    public static int HQ_COL_EX_HLT_AVG_PRICE          = 10117;
    
    /** 汇率(Exchage Rate) */
    public static int HQ_COL_EX_HTL_EXCHAGE_RATE 	   = 10119;
    /** 保存人名称(Depository Name) */
    public static int HQ_COL_EX_HTL_DEPOSITORY_NAME		= 10118;
    
    /** 上市日期(Listing Date) */
    public static int HQ_COL_EX_HTL_LANDON_DATE		   = 10120;

    /** 科创板数据指标数据 * */ 	
   	/** 科创板基础指标用到的字段编码的起始和结束区间为80000至80999 **/
	public static int HQ_COL_STIB_BEGIN = 80000;
	/**
	 * The STIB ids below are computed from HQ_COL_STIB_BEGIN once, when the class is initialised:
	 * upper limit 80001, lower limit 80002, through 80008 for the profit flag. Reassigning
	 * HQ_COL_STIB_BEGIN later does not move them. Nothing here checks them against
	 * HQ_COL_STIB_END.
	 */
	public static int HQ_COL_STIB_END = 80999;
	
	/**获取科创板涨停价**/
    public static int HQ_COL_STIB_REPORT_UPLIMIT 	= HQ_COL_STIB_BEGIN + 1;
    /**获取科创板跌停价**/
    public static int HQ_COL_STIB_REPORT_DOWNLIMIT 	= HQ_COL_STIB_BEGIN + 2;
	/**获取科创板A主动报价委托量**/
    public static int HQ_COL_STIB_ATP_VOLUME 		= HQ_COL_STIB_BEGIN + 3;
	/**获取科创板A主动报价委托金额**/
    public static int HQ_COL_STIB_ATP_VALUE 		= HQ_COL_STIB_BEGIN + 4;
	/**获取科创板总市值**/
    public static int HQ_COL_STIB_CAPITALIZATION 	= HQ_COL_STIB_BEGIN + 5;
	/**获取科创板流通股数**/
    public static int HQ_COL_STIB_ISSUED_CAPITAL 	= HQ_COL_STIB_BEGIN + 6;
	/**获取科创板是否具备同股同权**/
    public static int HQ_COL_STIB_SAME_SHARE_RIGHT 	= HQ_COL_STIB_BEGIN + 7;
    /**获取科创板是否已盈利**/
    public static int HQ_COL_STIB_IS_PROFIT 		= HQ_COL_STIB_BEGIN + 8;
}
