/*
 * Builds Retrofit service proxies for each configured backend. Every public getter picks one base
 * URL from the shared app model, and createService builds a new Retrofit instance on a single
 * shared OkHttpClient. On first use it installs one interceptor on that client, which appends
 * session, client, version, product, access-token and client-token query parameters to every
 * request. The base URLs come from values that MyApplication's initConfig stores, so they are set
 * only after it has run.
 */
package com.bridelia.stockscontest.base;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.data.user.UserModel;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.Retrofit;

public class ServiceGenerator {

    /**
     * One client serves every service, so the interceptor and timeout set in createService apply
     * to all services created so far.
     */
    private static OkHttpClient httpClient = new OkHttpClient();

    /**
     * Becomes non-null once the interceptor is added; checking it stops the client from gaining a
     * second copy.
     */
    private static Interceptor myApplicationHttpInterceptor = null;

    /**
     * The getters differ only in which model field supplies the base URL.
     */
    public static <S> S getAppUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForAppValue);
    }

    public static <S> S getPublicUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForPublicValue);
    }

    public static <S> S getResourceUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForResourceValue);
    }

    public static <S> S getJPushUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForJpushValue);
    }

    public static <S> S getDealUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForDealValue);
    }

    public static <S> S getTargetUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForTargetValue);
    }

    public static <S> S getStockUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getUrlForStockValue);
    }

    public static <S> S getWealthHttpUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().getInfoUrlValue);
    }

    public static <S> S getWealthHttpsUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaAppSingleValueModel.instance().httpsUrlValue);
    }

    private static <S> S createService(Class<S> serviceClass, String baseUrl) {

        if (myApplicationHttpInterceptor == null) {

            myApplicationHttpInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();

                    // Uses the access token only for a logged-in user; otherwise the value is
                    // empty, and the parameter is still sent as accessToken= with nothing after
                    // it.
                    String token = null;
                    if (UserModel.instance().userVO != null && UserModel.instance().userVO.isLogin) {
                        token = UserModel.instance().userVO.accessToken;
                    } else {
                        token = "";
                    }

                    HttpUrl originalHttpUrl = request.httpUrl();

                    // Parameters are appended, not replaced, so a request that already has one of
                    // these names ends up with two values for it. The values are read on each
                    // request, so session and login changes take effect without recreating
                    // services.
                    HttpUrl newHttpUrl = originalHttpUrl.newBuilder()
                            .addQueryParameter("sessionId", DealUserModel.instance().sessionId)
                            .addQueryParameter("client", "android")
                            .addQueryParameter("version", "4.6.0")
                            .addQueryParameter("productId", "CP150114001")
                            .addQueryParameter("accessToken", token)
                            .addQueryParameter("clientToken", BrideliaAppSingleValueModel.instance().clientTokenValue)
                            .build();

                    // Request customization: add common query parameters
                    Request.Builder requestBuilder = request.newBuilder()
                            .url(newHttpUrl);

                    return chain.proceed(requestBuilder.build());
                }
            };

            httpClient.interceptors().add(myApplicationHttpInterceptor);
        }

        // 设置超时间
        httpClient.setConnectTimeout(30L, TimeUnit.SECONDS);

        // A new Retrofit is built on every call, bound to the shared client and the given base
        // URL, with response parsing handled by the converter factory.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastjsonConverterFactory.create());

        Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

}
