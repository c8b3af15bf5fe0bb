package com.bridelia.deal.model;

import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpDelegate;
import com.bridelia.network.lib.core.BrideliaNetworkManager;

/**
 *  条件请求接口类
 */
public class BrideliaSelfSelectDelegate extends BrideliaHttpDelegate {

    /**
     * Created once in the constructor and reused for every request.
     */
    private BrideliaNewSelfSelectService brideliaDealNewService;

    public BrideliaSelfSelectDelegate(){
        // The service instance comes from getJPushUrlService, so every request below goes to that
        // service's base URL.
        brideliaDealNewService = BrideliaNetworkManager.getJPushUrlService(BrideliaNewSelfSelectService.class);

    }
    /**
     * 获取个股新闻列表数据
     * @param symbol 股票代码
     * @param type 新闻来源
     * @param page 当前页 默认从0开始
     * @param start 开始时间
     * @param size  限制数
     * @param brideliaOnResultListener 接口回调
     */
    public void getDetailOfStockNewsListData(String symbol, String type, int page, String start, int size ,IBrideliaOnResultListener brideliaOnResultListener){
        // The Call from doHttpRequest is kept in the inherited mCalls list. page, start and size
        // go out as the query values "page", "start" and "size".
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getDetailOfStockNewsListData(symbol, type, page, start, size), brideliaOnResultListener));

    }

    /**
     * 获取个股研报列表数据
     * @param symbol 股票代码
     * @param pageCount  条数
     * @param    currentPage 当前页
     * @param start 开始时间
     * @param catPath 限制分类
     * @param brideliaOnResultListener 接口回调
     */
    public void getDetailOfStockReportListData(String symbol,int pageCount,int currentPage,String  start,String catPath,IBrideliaOnResultListener brideliaOnResultListener){
        // Arguments are forwarded in the service's order, with pageCount before currentPage.
        // catPath is passed through unchanged.
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getDetailOfStockReportListData(symbol,pageCount,currentPage, start,catPath), brideliaOnResultListener));
    }
    /**
     * 获取个股公告列表数据
     * @param symbol 股票代码
     * @param pageCount 限制数
     * @param start 日期
     * @param isNeedFacet 是否需要 区分公告类型默认值：false
     * @param currentPage currentPage
     * @param symbolType 限制分类
     * @param brideliaOnResultListener 接口回调
     */
    public void getDetailOfStockAnnouncementListData(String symbol, int pageCount,String  start, boolean isNeedFacet,int currentPage ,String symbolType ,IBrideliaOnResultListener brideliaOnResultListener){
        // This order (start, isNeedFacet, currentPage, symbolType) matches the service method.
        // Swapping the two String arguments would still compile.
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getDetailOfStockAnnouncementListData(symbol,pageCount,start,isNeedFacet,currentPage,symbolType),brideliaOnResultListener));
    }

    /**
     * 获取公告具体內容
     * @param ids 公告id
     * @param brideliaOnResultListener 接口回调
     */
    public void getStockAnnouncementDetailData(String ids,IBrideliaOnResultListener brideliaOnResultListener){
        // ids is passed through unchanged as the "ids" query value.
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getStockAnnouncementDetailData(ids), brideliaOnResultListener));
    }
    /**
     * 获取研报具体內容
     * @param id 研报id
     * @param brideliaOnResultListener 接口回调
     */
    public void getStockReportDetailData(String id,IBrideliaOnResultListener brideliaOnResultListener){
        // Like the other detail calls, this takes one id and records its Call in mCalls.
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getStockReportDetailData(id), brideliaOnResultListener));
    }

    /**
     * 获取新闻具体內容
     * @param id 新闻id
     * @param brideliaOnResultListener 接口回调
     */
    public void getStockNewsDetailData(String id,IBrideliaOnResultListener brideliaOnResultListener){
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(brideliaDealNewService.getStockNewsDetailData(id), brideliaOnResultListener));
    }

}
