package com.bridelia.deal.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface, with paths relative to the base URL of the Retrofit instance that creates
 * it. Query names differ from parameter names: pagnum is sent as "page", date as "start", pageSize
 * as "size". Primitive int and boolean arguments are always sent. Parameter order differs per
 * method, so callers must match it exactly.
 */
public interface BrideliaNewSelfSelectService {
	
	/**
	 * 获取新闻列表_详细信息
	 * @param symbol 股票代码
	 * @param type 新闻来源0  1  2
	 * @param pagnum 第几页
	 * @param date 时间
	 * @param pageSize 页多少条
	 * @return
	 */
	@GET("news/advancedSearch.do")
	Call<BrideliaStockNewsVO> getDetailOfStockNewsListData(@Query("symbol") String symbol, @Query("type") String type,
														@Query("page") int pagnum,@Query("start") String date,@Query("size") int pageSize);
	/**
	 * 获取研报列表_详细信息
	 * @param symbol 股票代码
	 * @param pageCount  条数
	 * @param currentPage 当前页
	 * @param start 开始时间
	 * @return
	 */
	@GET("report/search.do")
	Call<BrideliaStockReportVO> getDetailOfStockReportListData(@Query("symbol")String symbol,@Query("pageCount")int pageCount,
															@Query("currentPage")int currentPage,@Query("start")String  start,@Query("catPath")String catPath);
	/**
	 * 获取公告列表_详细信息
	 * @param symbol 股票代码
	 * @param pageCount 限制数
	 * @param currentPage 当前页数
	 * @param start 开始数
	 * @param isNeedFacet 是否需要 区分公告类型默认值：false
	 * @return
	 */
	@GET("notice/advancedSearch.do")
	Call<BrideliaStockAnnouncementVO> getDetailOfStockAnnouncementListData(@Query("symbol")String symbol, @Query("pageCount")int pageCount
			                                                             ,@Query("start")String start, @Query("isNeedFacet")boolean isNeedFacet
			                                                             ,@Query("currentPage")int currentPage, @Query("symbolType")String symbolType);
	/**
	 * 公告详情
	 * @param ids 公告id
	 * @return
	 */
	@GET("notice/detail.do")
	Call<BrideliaStockAnnouncementDetailVO> getStockAnnouncementDetailData(@Query("ids")String ids);
	
	
	/**
	 * 研报详情
	 * @param id 研报id
	 * @return
	 */
	@GET("report/detail.do")
	Call<BrideliaStockReportDetailVO> getStockReportDetailData(@Query("id")String id);
	/**
	 * 新闻详情
	 * @param id 新闻id
	 * @return
	 */
	@GET("news/detail.do")
	Call<BrideliaStockNewsDetailVO> getStockNewsDetailData(@Query("id")String id);
}
