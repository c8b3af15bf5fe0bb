/*
 * Field-name keys for product and fund records: codes, names, kind and type, net values, expected
 * yield and term, scale, fundraising and profit modes, price changes over several periods, risk
 * level, description, advisor, gain and recommendation text. Each constant holds the literal key
 * as it appears in a record, so callers look fields up through these names instead of repeating
 * the strings.
 */
package com.wellebex.winner.trade.model;

/**
 * The class has no state or methods. The fund-name key is the literal prod_nam, and advisor_name,
 * gain and recom_memo carry no prod_ prefix, so keys must be used exactly as written here.
 */
public class ProductConstParam {
	
	/**
	 * prod_id产品代码
	 */
	public static final String PRODUCT_PROD_ID = "prod_id";
	/**
	 * prod_code 基金代码
	 */
	public static final String PRODUCT_PROD_CODE = "prod_code";
	/**
	 * prod_nam 基金名称
	 */
	public static final String PRODUCT_PROD_NAME = "prod_nam";
	/**
	 * prod_kind产品种类
	 */
	public static final String PRODUCT_PROD_KIND = "prod_kind";
	/**
	 * prod_ta_code ta产品代码
	 */
	public static final String PRODUCT_PROD_TA_CODE = "prod_ta_code";
	/**
	 * prod_type基金类型
	 */
	public static final String PRODUCT_PROD_TYPE = "prod_type";
	/**
	 * prod_parvalue 面值
	 */
	public static final String PRODUCT_PROD_PARVALUE = "prod_parvalue";
	/**
	 * prod_nav_total 累计净值
	 */
	public static final String PRODUCT_PROD_NAV_TOTAL = "prod_nav_total";
	/**
	 * prod_nav 单位净值
	 */
	public static final String PRODUCT_PROD_NAV = "prod_nav";
	/**
	 * prod_year_yield_rate 预期年收益率
	 */
	public static final String PRODUCT_PROD_YEAR_YIELD_RATE = "prod_year_yield_rate";
	/**
	 * prod_scale 产品规模
	 */
	public static final String PRODUCT_PROD_SCALE = "prod_scale";
	/**
	 * prod_profit_mode 收益方式
	 */
	public static final String PRODUCT_PROD_PROFIT_MODE = "prod_profit_mode";
	/**
	 * prod_term 预期收益期限
	 */
	public static final String PRODUCT_PROD_TERM = "prod_term";
	/**
	 * prod_reserve_mode募集方式
	 */
	public static final String PRODUCT_PROD_RESERVE_MODE = "prod_reserve_mode";
	/**
	 * prod_setup_date成立日期
	 */
	public static final String PRODUCT_PROD_SETUP_DATE = "prod_setup_date";
	/**
	 * prod_start_balance最小认购/申购
	 */
	public static final String PRODUCT_PROD_START_BALANCE = "prod_start_balance";
	/**
	 * prod_abbrname 基金简称,
	 */
	public static final String PRODUCT_PROD_ABBRNAME = "prod_abbrname";
	/**
	 * prod_status 基金状态
	 */
	public static final String PRODUCT_PROD_STATUS = "prod_status";
	/**
	 *  price_increase_day 近一日涨幅
	 */
	public static final String PRODUCT_PRICE_INCREASE_DAY = "price_increase_day";
	/**
	 * price_increase_month1 近一月涨幅
	 */
	public static final String PRODUCT_PRICE_INCREASE_MONTH1 = "price_increase_month1";
	/**
	 * price_increase_month3 近三月涨幅
	 */
	public static final String PRODUCT_PRICE_INCREASE_MONTH3 = "price_increase_month3";
	/**
	 * price_increase_month6 近六月涨幅
	 */
	public static final String PRODUCT_PRICE_INCREASE_MONTH6 = "price_increase_month6";
	/**
	 * price_increase_year 近一年涨幅
	 */
	public static final String PRODUCT_PRICE_INCREASE_YEAR = "price_increase_year";
	/**
	 * 基金
	 * prod_risk_level 承受限度
	 */
	public static final String PRODUCT_PROD_RISK_LEVEL = "prod_risk_level";
	/**
	 * prod_desc 基金描述简介
	 */
	public static final String PRODUCT_PROD_DESC = "prod_desc";
	/**
	 * 产品基金经理人 advisor_name
	 */
	public static final String PRODUCT_ADVISOR_NAME = "advisor_name";
	/**
	 * 收益
	 */
	public static final String PRODUCT_GAIN = "gain";
	/**
	 * 推荐理由
	 */
	public static final String PRODUCT_RECOM_MEMO = "recom_memo";
}
