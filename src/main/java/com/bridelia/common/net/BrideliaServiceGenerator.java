/*
 * Builds Retrofit service proxies, each against a base URL field read from the shared app model,
 * all sharing one static OkHttp builder. Each public getter only picks a URL and calls
 * createService. On first use, createService adds an interceptor that appends the session, client,
 * version, product, access and client token query parameters to every request. It then sets a
 * 30-second connect timeout, builds a fresh client and Retrofit instance with the fastjson
 * converter, and returns the proxy. The interceptor reads the session id and client token on each
 * request, so later changes to them are used.
 */
package com.bridelia.common.net;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaDealUserModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * 描述：接口服务器生成器
 */
public class BrideliaServiceGenerator {

    /**
     * Shared by all services; each createService call builds a new client from the builder's
     * current state.
     */
    private static OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
    /**
     * Null until the first createService call; the check keeps the interceptor from being added to
     * the shared builder more than once.
     */
    private static Interceptor myApplicationHttpInterceptor = null;

    /**
     * 调用通用模块的普通接口
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getAppUrlService(Class<S> serviceClass) {
        // The base URL is read when the service is created, so a proxy keeps the URL it was built
        // with.
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForAppValue);
    }

    /**
     * 调用交易的通用的接口
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getPublicUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForPublicValue);
    }

    /**
     * 资源服务器
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getResourceUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForResourceValue);
    }

    /**
     * @param serviceClass
     * @return
     */
    public static <S> S getJPushUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForJpushValue);
    }


    /**
     * 买点
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getDealUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForDealValue);
    }

    /**
     * 目标价
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getTargetUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForTargetValue);
    }

    /**
     * 选股
     *
     * @param serviceClass
     * @return
     */
    public static <S> S getStockUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForStockValue);
    }

    /**
     * 获取新闻资讯的http类型接口
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getWealthHttpUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getInfoUrlValue);
    }

    /**
     * 获取新闻资讯的https类型接口
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getWealthHttpsUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().httpsUrlValue);
    }

    private static <S> S createService(Class<S> serviceClass, String baseUrl) {
        if (myApplicationHttpInterceptor == null) {
            myApplicationHttpInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String accessToken = "";

                    // addQueryParameter appends, so a request already carrying one of these names
                    // sends that name twice.
                    HttpUrl url = request.url().newBuilder()
                            .addQueryParameter("sessionId", BrideliaDealUserModel.instance().sessionId)
                            .addQueryParameter("client", "android")
                            .addQueryParameter("version", "4.6.0")
                            .addQueryParameter("productId", "CP140813001")
                            .addQueryParameter("accessToken", accessToken)
                            .addQueryParameter("clientToken", BrideliaAppSingleValueModel.instance().clientTokenValue)
                            .build();
                    request = request.newBuilder().url(url).build();

                    Response response = chain.proceed(request);

                    return response;
                }
            };
            okHttpClient.interceptors().add(myApplicationHttpInterceptor);
        }
        // connectTimeout returns the same builder, so this only sets the 30-second timeout again
        // on every call.
        okHttpClient = okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
        OkHttpClient httpClient = okHttpClient.build();
        // Retrofit's baseUrl throws IllegalArgumentException for an unparsable URL or one with a
        // path not ending in "/".
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(BrideliaFastjsonConverterFactory.create());

        Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

}
