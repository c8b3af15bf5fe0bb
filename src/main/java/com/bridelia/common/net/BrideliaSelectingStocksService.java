/*
 * Retrofit interface for the banner endpoint: a GET to banner/getBanners.do relative to the
 * service's base URL, with the response parsed into BrideliaStocksBannerVO.
 */
package com.bridelia.common.net;

import com.bridelia.common.BrideliaStocksBannerVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrideliaSelectingStocksService {
    //选股
    /**
     * 轮播图及新闻
     *
     * @param appcode
     * @param spec
     * @param location
     * @return
     */
    @GET("banner/getBanners.do")
    Call<BrideliaStocksBannerVO> getCarouselViewData(@Query("appcode") String appcode,
                                   @Query("spec") String spec,
                                   @Query("location") String location);
}
