/*
 * Holds shared, publicly reassignable static strings: a host-and-port server setting, key tags
 * naming URL entries, and a prompt rejecting an end time earlier than the start time.
 */
package com.wellebex.winner.data.constant;

public class ConstantValue {

	/**
	 *  白名单服务器
	 */
	
	public static String whiteListUrl = "203.0.113.10:9325";
	
	/**
	 * 	新闻map的标签
	 */
	
	public static String F10TAG = "f10_url";

	
	/**
	 * 资金流的标签
	 */
	
	public static String CAPITALTAG = "capital_url";
	
	
	/**
	 * 个股信息的标签
	 */
	
	public static String STOCKINFOTAG = "stock_info_url";
	
	
	/**
	 * 自选个股的标签
	 */
	
	public static String MYSTOCKNEWS = "mystock_url";
	

	
	/**
	 * 首页提示新闻的标签
	 */
	
	public static String HOMENEWSTIP = "home_news_tip_url";
	
	public static String TYPETIMEILLEGALTIP = "截止时间不能早于开始时间，请重新输入";
}
