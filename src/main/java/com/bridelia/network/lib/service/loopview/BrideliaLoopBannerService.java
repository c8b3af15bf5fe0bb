/*
 * Retrofit interface for fetching carousel banners. It has one GET call that sends appcode, spec
 * and location as query parameters and parses the reply into LoopBannerViewVO.
 */
package com.bridelia.network.lib.service.loopview;

import com.bridelia.network.lib.model.loopview.LoopBannerViewVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p>
 * 轮播图dataService
 */
public interface BrideliaLoopBannerService {

    @GET("banner/getBanners.do")
    Call<LoopBannerViewVO> getCarouselViewData(@Query("appcode") String appcode, @Query("spec") String spec, @Query("location") String location);

}
