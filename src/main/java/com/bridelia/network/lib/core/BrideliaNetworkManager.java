/*
 * Builds one OkHttp client shared by every service and creates Retrofit services against base URLs
 * loaded by BrideliaHttpConfigManager. An init overload must run first: it loads the environment's
 * config, then builds the client either with common query parameters added by a default
 * interceptor or with the caller's interceptors. Client and builder are static and built once, so
 * later init calls reload URLs but keep the client. Requests run either as enqueued Calls or as
 * Observables subscribed on an IO thread and observed on the Android main thread, with results
 * passed to an IBrideliaOnResultListener.
 */
package com.bridelia.network.lib.core;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.util.Log;

import com.bridelia.network.lib.converter.fastjson.FastjsonConverterFactory;
import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;
import com.bridelia.utils.ListUtil;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BrideliaNetwork 核心实现类
 */

public class BrideliaNetworkManager {
    private static final String TAG = "BrideliaNetworkManager";
    /**
     * Seconds; applied to the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT = 30;
    /**
     * volatile supports the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile BrideliaNetworkManager networkManager;
    /**
     * Assigned by the first createOkhttpClient call and handed to every Retrofit instance in
     * createService, so services require init to have run.
     */
    private static OkHttpClient mHttpClient = null;
    /**
     * Null doubles as the not-yet-built flag that both createOkhttpClient overloads check.
     */
    private static OkHttpClient.Builder mBuilder = null;
    // 请求公共参数
    private static HashMap<String,String> mInterceptParams = new HashMap<>();
    // 过滤器
    private static Interceptor mDefaultInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            synchronized (mInterceptParams) {
                for(Map.Entry<String,String> m : mInterceptParams.entrySet()){
                    httpUrlBuilder.addQueryParameter(m.getKey(),m.getValue());
                }
            }
            HttpUrl httpUrl = httpUrlBuilder.build();
            final Request newRequest = request.newBuilder().url(httpUrl).build();
            Response response;
            response = chain.proceed(newRequest);
            // Logged after the response returns, showing the rewritten URL.
            Log.d(TAG,httpUrl.toString());
            return response;
        }
    };

    public static BrideliaNetworkManager getInstance (){
        if(networkManager == null){
            synchronized (BrideliaNetworkManager.class){
                if(networkManager == null){
                    networkManager = new BrideliaNetworkManager();
                }
            }
        }
        return networkManager;
    }

    /**
     *
     * @param interceptParams 请求参数拦截
     * @param environment  环境类型
     * @param assetManager
     */
    public void init(HashMap<String, String> interceptParams, BrideliaHttpConfigManager.Type environment, AssetManager assetManager){
        // Each call reloads the config and overwrites the URLs, but the client is built only on
        // the first init of either overload, so interceptParams passed later are ignored;
        // addInterceptorParams is the way to add parameters afterwards.
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(environment, assetManager);
        createOkhttpClient(interceptParams);
    }

    /**
     *
     * @param interceptorList 自定义过滤器，为空时使用默认过滤器
     * @param environment 环境类型
     * @param assetManager
     */
    public void init(List<Interceptor> interceptorList, BrideliaHttpConfigManager.Type environment, AssetManager assetManager){
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(environment, assetManager);
        // With caller interceptors installed, the default one is left out, so mInterceptParams is
        // not applied unless one of those interceptors does so itself.
        createOkhttpClient(interceptorList);
    }

    /**
     * OkhttpClient
     * @return
     */
    public OkHttpClient getOkHttpClient(){
        // Null until an init overload has run.
        return mHttpClient;
    }

    /**
     * okhttp Builder
     * @return
     */
    public OkHttpClient.Builder getOkhttpBuilder(){
        // The client was already built from this builder, so changes made through it only affect
        // clients built from it afterwards, not mHttpClient.
        return mBuilder;
    }

    private static void createOkhttpClient(final HashMap<String ,String> interceptParams){
        if(mBuilder == null){
            // interceptParams must be non-null here, since putAll would throw on null.
            mInterceptParams.putAll(interceptParams);
            mBuilder = new OkHttpClient.Builder();
            mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
            mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
            mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
            mBuilder.interceptors().add(mDefaultInterceptor);
            boolean needVerifyServer = BrideliaHttpConfigManager.getInstance().getNeedsVerifyHttpsServer();
            // Only when verification is switched off are a socket factory from
            // createSSLSocketFactory and TrustAllHostnameVerifier installed; if the factory is
            // null or a setter throws, the error is logged and the client is built with whatever
            // settings were applied before the failure.
            if(!needVerifyServer){
                try {
                    mBuilder.sslSocketFactory(createSSLSocketFactory());
                    mBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
                }catch (Exception e){
                    Log.e(TAG, e.toString());
                }
            }
            mHttpClient = mBuilder.build();
        }
    }

    private static void createOkhttpClient(List<Interceptor> interceptorList){
        if(mBuilder == null){
            mBuilder = new OkHttpClient.Builder();
            mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
            mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
            mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
            // Caller interceptors are added in list order; otherwise only the default parameter
            // interceptor is added.
            if(ListUtil.isNotEmpty(interceptorList) ){
                for(Interceptor interceptor : interceptorList){
                    mBuilder.interceptors().add(interceptor);
                }
            } else {
                mBuilder.interceptors().add(mDefaultInterceptor);
            }
            boolean needVerifyServer = BrideliaHttpConfigManager.getInstance().getNeedsVerifyHttpsServer();
            if(!needVerifyServer){
                try {
                    mBuilder.sslSocketFactory(createSSLSocketFactory());
                    mBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
                }catch (Exception e){
                    Log.e(TAG, e.toString());
                }
            }
            mHttpClient = mBuilder.build();
        }
    }


    /**
     * 自定义设置公共参数
     * @param interceptParams 公共参数
     */
    public void addInterceptorParams(HashMap<String ,String> interceptParams){
        // A null map is logged and ignored; existing keys are overwritten, and because the
        // interceptor reads the map per request, changes apply to the next request sent.
        if(interceptParams == null) {
            Log.e(TAG, "要添加的参数为空");
        } else {
            synchronized (mInterceptParams) {
                mInterceptParams.putAll(interceptParams);
            }
        }
    }

    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Null key managers mean no client certificate is presented.
            sc.init(null, trustManagers, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
        return sSLSocketFactory;
    }

    /**
     * retrofit2 Call 裸实现调用
     * @param pCall
     * @param brideliaOnResultListener
     * @return Call 用于请求页面摧毁时取消网络请求
     */
    public Call doHttpRequest(Call pCall , final IBrideliaOnResultListener brideliaOnResultListener){
        // onResponse fires for any HTTP status, and body() is null for unsuccessful responses, so
        // the listener must check the status itself; the returned Call can be kept, e.g. in
        // BrideliaHttpDelegate.mCalls, to cancel later.
        Call call = pCall;
        Callback<ResponseBody> pCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                brideliaOnResultListener.onSuccess(response,response.body(),call);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                brideliaOnResultListener.onFailure(t, call);
            }
        };
        call.enqueue(pCallback);
        return call;
    }

    /**
     * RxJava Observable 实现调用
     * @param pObservable
     * @param brideliaOnResultListener
     * @return Subscriber  用于请求页面摧毁时取消网络请求
     */
    public Subscriber doHttpRequest(Observable pObservable , final IBrideliaOnResultListener brideliaOnResultListener){
        // The request runs and is unsubscribed on the IO scheduler, while results are delivered on
        // the Android main thread.
        Observable observable = pObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber pSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                brideliaOnResultListener.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                // This path passes null for response and call; onSuccess runs once per emitted
                // item, and onCompleted and onError are mutually exclusive.
                brideliaOnResultListener.onFailure(e, null);
            }
            @Override
            public void onNext(Object o) {
                brideliaOnResultListener.onSuccess(null, o, null);
            }
        };
        // Subscribing starts the request at once; the returned Subscriber can go into
        // BrideliaHttpDelegate.mSubscribers for unsubscribing later.
        observable.subscribe(pSubscriber);
        return pSubscriber;
    }

    /**
     * 创建基地址接口实现类
     * @param serviceClass
     * @param baseUrl
     * @param <S>
     * @return
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // A new Retrofit instance is built on every call, using the shared client, the RxJava
        // adapter so interface methods may return Observable, and the fastjson converter; baseUrl
        // must be non-null and end in a slash when it has a path, or Retrofit throws.
        Retrofit.Builder rBuilder = new Retrofit.Builder().client(mHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastjsonConverterFactory.create());
        return rBuilder.build().create(serviceClass);
    }

    /**
     * 获取用户登录APP相关接口实现
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getAppUrlService(Class<S> serviceClass){
        // The base URL is read at call time, so it reflects the last setHttpEnvironment; it is
        // null if the config lacked getUrlForApp.
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForAppValue);
    }

    /**
     * 获取用户未登录 接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getPublicUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForPublicValue);
    }

    /**
     * 获取资源请求Url接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getResourceUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForResourceValue);
    }

    /***
     * 获取极光推送Url接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getJPushUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForJpushValue);
    }

    /**
     * 获取交易Url接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getDealUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForDealValue);
    }

    /**
     * 获取目标投资Url接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getTargetUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForTargetValue);
    }

    /**
     * 获取股票Url接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getStockUrlService(Class<S> serviceClass){
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getUrlForStockValue);
    }

    /**
     * 获取资讯HttpUrl接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getWealthHttpUrlService(Class<S> serviceClass){
        // Uses the value loaded from the getInfoUrl key.
        return createService(serviceClass,
                BrideliaHttpConfigValueModel.instance().getInfoUrlValue);
    }

    /**
     * 获取HttpsUrl接口
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S getWealthHttpsUrlService(Class<S> serviceClass){
        // Uses the value loaded from the httpsUrl key.
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().httpsUrlValue);
    }

    /**
     * 获取自定义url接口
     * @param serviceClass
     * @param url 基地址
     * @param <S>
     * @return
     */
    public static <S> S getCustomUrlService(Class<S> serviceClass, String url){
        // No config lookup; url must meet the same base URL rules as in createService.
        return createService(serviceClass, url);
    }
}
