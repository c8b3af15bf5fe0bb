/*
 * Serializable holder for one detailed broker research report: id, title, body text, publish time
 * as a long, source and the request's result message.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * 券商研报详细报告Model
 */
public class BrideliaStockReportDetailVO implements Serializable {
	public String id;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 日期
	 */
	public long publishAt;
	/**
	 * 来源
	 */
	public String mediaFrom;
	/**
	 * 请求结果代码
	 */
	public BrideliaMessageVO message;
}
