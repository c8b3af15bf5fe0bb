/*
 * Serializable page of broker research report summaries, with four int paging counters and a
 * result message; counters left out of a response stay 0.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 券商研报Model
 */
public class BrideliaStockReportVO implements Serializable {

	public List<ReportVO> data;
	/**
	 * 请求结果代码
	 */
	public BrideliaMessageVO message;
	/**
	 * 总页数
	 */
	public int totalPage;
	/**
	 * 每页的数量
	 */
	public int pageCount;
	/**
	 * 当前是第几页
	 */
	public int currentPage;
	/**
	 * 全部的数量
	 */
	public int totalCount;

	/**
	 * A non-static inner class, so each ReportVO instance holds a reference to an enclosing
	 * BrideliaStockReportVO.
	 */
	public class ReportVO implements Serializable {
		public String id;
		/**
		 * 标题
		 */
		public String title;
		/**
		 * 时间
		 */
		public long date;
	}
}
