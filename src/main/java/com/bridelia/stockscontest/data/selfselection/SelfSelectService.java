package com.bridelia.stockscontest.data.selfselection;

import com.wellebex.data.DocumentaryTipsNumVO;
import com.wellebex.data.HotPointVO;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.data.MarketOperationVO;
import com.wellebex.data.ProfitRateLineVO;
import com.wellebex.data.StockDiscussVO;
import com.bridelia.stockscontest.data.deal.StockAnnouncementDetailVO;
import com.bridelia.stockscontest.data.deal.StockAnnouncementVO;
import com.bridelia.stockscontest.data.deal.StockNewsDetailVO;
import com.bridelia.stockscontest.data.deal.StockNewsVO;
import com.bridelia.stockscontest.data.deal.StockReportDetailVO;
import com.bridelia.stockscontest.data.deal.StockReportVO;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 自选接口service
 */
public interface SelfSelectService {
    /**
     * 添加或更新自选股
     */
    @GET("user/symbol.do")
    Call<SelfSelectUpdateSymbolVO> setSelfSelectSymbol(@Query("action") String action,
                                                       @Query("userId") String userId,
                                                       @Query("tabIds") String tabIds,
                                                       @Query("symbols") String symbols);

    /**
     * 获取资讯的未读数量
     */
    @GET("push/getTipsByUserId.do")
    Call<DocumentaryTipsNumVO> getDocumentaryMessageNum(
            @Query("uid") String uid,
            @Query("tipsType") String tipType);

    /**
     * 清除自选股的热点
     */
    @GET("smartPick/cleanHotPoint.do")
    Call<HotPointVO> isCleanHotPoint(@Query("params") String params);

    /**
     * 获得一条数据 ,表示该股票是否属于该用户
     */
    @GET("appEvent/v3/isBelong.do")
    Call<StockIsBelongVO> checkStockIsBelong(@Query("guid") String userGuid,
                                             @Query("stockCode") String stockCode);

    /**
     * 分时走势
     */
    @GET("smartPick/operationPoint.do")
    Call<LineCharDataVO> getLineCharData(@Query("stockCode") String stockCode);

    /**
     * 量比等数据
     */
    @GET("smartPick/operation.do")
    Call<MarketOperationVO> getOperationInfo(@Query("stockCode") String stockCode);

    /**
     * 收益率数据
     */
    @GET("simulate/profitRate.do")
    Call<ProfitRateLineVO> getProfitRateData(@Query("accountId") String accountId,
                                             @Query("beginAt") Long begin,
                                             @Query("endAt") Long endAt);


    /**
     * 自选页获得新闻
     */
    @GET("news/advancedSearch.do")
    Call<StockNewsVO> getDetailOfStockNewsListData(@Query("symbol") String symbol,
                                                   @Query("type") String sort,
                                                   @Query("page") int pageStart,
                                                   @Query("start") String start,
                                                   @Query("size") int size
    );

    /**
     * 获取新闻详情
     */
    @GET("news/detail.do")
    Call<StockNewsDetailVO> getStockNewsDetailData(@Query("id"
    ) String newsId);

    /**
     * 自选页获得公告
     */
    @GET("notice/advancedSearch.do")
    Call<StockAnnouncementVO> getDetailOfStockAnnouncementListData(@Query("symbol") String symbol,
                                                                   @Query("pageCount") int pageStart,
                                                                   @Query("start") String start,
                                                                   @Query("isNeedFacet") boolean isattackement,
                                                                   @Query("currentPage") int pageIndex,
                                                                   @Query("symbolType") String symbolType
    );

    /**
     * 获取公告详情
     */
    @GET("notice/detail.do")
    Call<StockAnnouncementDetailVO> getStockAnnouncementDetailData(@Query("ids") String id
    );

    /**
     * 自选页个股讨论列表
     */
    @GET("weibo/weibodoc.do")
    Call<StockDiscussVO> getDetailOfStockDiscussListData(@Query("keywords") String keywords,
                                                         @Query("page_size") int page_size,
                                                         @Query("page_index") int page_index,
                                                         @Query("doctype") String doctype,
                                                         @Query("user_id") String user_id,
                                                         @Query("search_stock") boolean search_stock_code,
                                                         @Query("market_type") String market_type

    );


    /**
     * 获得个股研报列表
     */
    @GET("report/search.do")
    Call<StockReportVO> getDetailOfStockReportListData(@Query("symbol") String symbol,
                                                       @Query("pageCount") int pageStart,
                                                       @Query("currentPage") int pageIndex,
                                                       @Query("start") String start,
                                                       @Query("catPath") String catepath);

    /**
     * 获取研报详情
     */
    @GET("report/detail.do")
    Call<StockReportDetailVO> getStockReportDetailData(@Query("id") String id
    );


}
