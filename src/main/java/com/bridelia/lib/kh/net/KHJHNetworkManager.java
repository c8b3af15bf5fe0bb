/*
 * Builds one shared OkHttpClient and hands out Retrofit services bound to it. An init overload
 * first sets the environment in BrideliaHttpConfigManager, then builds the client either with the
 * default interceptor, which appends every stored key/value as a query parameter, or with
 * interceptors the caller supplies. createService and the get*UrlService helpers read the static
 * client at call time, so init must run first. doHttpRequest then runs a Call or an Observable and
 * forwards its results to an IBrideliaOnResultListener, and its return value can be kept by a
 * delegate for cancelling.
 */
package com.bridelia.lib.kh.net;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.util.Log;

import com.bridelia.network.lib.converter.fastjson.FastjsonConverterFactory;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpConfigManager;
import com.bridelia.network.lib.core.TrustAllHostnameVerifier;
import com.bridelia.network.lib.core.TrustAllManager;
import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;
import com.bridelia.utils.ListUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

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

public class KHJHNetworkManager {

    private static final String TAG = "BrideliaNetworkManager";

    /**
     * volatile so that the double-checked read in getInstance sees a fully constructed instance.
     */
    private static volatile KHJHNetworkManager networkManager = null;
    /**
     * Replaced whole on each init; services built earlier keep the client they were given.
     */
    private static OkHttpClient mHttpClient = null;
    /**
     * Exposed through getOkhttpBuilder; changing it later does not alter mHttpClient until build
     * is called again.
     */
    private static OkHttpClient.Builder mBuilder = null;
    /**
     * In seconds, used alike for the connect, read and write timeouts.
     */
    private static final int TIMEOUT = 30;

    /**
     * OkHttpClient 添加请求拦截器时进行拦截操作时使用
     */
    private static HashMap<String, String> mInterceptParams = new HashMap<>();


    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check stops two threads from both constructing one.
     */
    public static KHJHNetworkManager getInstance() {
        if (networkManager == null) {
            synchronized (KHJHNetworkManager.class) {
                if (networkManager == null) {
                    networkManager = new KHJHNetworkManager();
                }
            }
        }
        return networkManager;
    }

    /**
     * 支持添加私有化的参数拦截器，方便设置入参时方式私有化参数
     *
     * @param interceptParams 以map方式，将私有化的参数与对应入参值添加进去
     * @param type            标识当前属于测试环境又或者是生产环境
     * @param assets          当前系统的assets资源
     */
    public void init(HashMap<String, String> interceptParams, BrideliaHttpConfigManager.Type type, AssetManager assets) {
        // The environment is set before the client is built because createOkhttpClient reads
        // getNeedsVerifyHttpsServer from that config.
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(type, assets);
        createOkhttpClient(interceptParams);
    }

    /**
     * 可根据需求重新定义请求拦截器
     *
     * @param interceptorList 请求拦截器
     * @param type            标识当前属于测试环境又或者是生产环境
     * @param assets          当前系统的assets资源
     */
    public void init(List<Interceptor> interceptorList, BrideliaHttpConfigManager.Type type, AssetManager assets) {
        // Same order as the map overload: environment first, then the client.
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(type, assets);
        createOkhttpClient(interceptorList);
    }

    /**
     * Null until an init overload has run.
     */
    public OkHttpClient getOkHttpClient() {
        return mHttpClient;
    }

    public OkHttpClient.Builder getOkhttpBuilder() {
        return mBuilder;
    }

    /**
     * 初始化OkHttpClient
     *
     * @param interceptParams 需要进行拦截的参数
     */
    private static void createOkhttpClient(HashMap<String, String> interceptParams) {
        // putAll merges, so keys from earlier calls survive and repeated keys take the newest
        // value: stored {a=1} merged with {a=2,b=3} gives {a=2,b=3}. A null map makes putAll
        // throw.
        synchronized (mInterceptParams) {
            mInterceptParams.putAll(interceptParams);
        }

        // A fresh builder on every init, so interceptors from an earlier client are not carried
        // over.
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        //添加拦截器
        mBuilder.interceptors().add(mDefaultInterceptor);

        boolean needVerifyServer = BrideliaHttpConfigManager.getInstance().getNeedsVerifyHttpsServer();
        if (!needVerifyServer) {
            try {
                mBuilder.sslSocketFactory(createSSLSocketFactory());
                mBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        mHttpClient = mBuilder.build();
    }

    /**
     * 如果项目中随时需要重新设置请求拦截器，还是建议只对
     * {@link #init(List, BrideliaHttpConfigManager.Type, AssetManager)} 进行操作即可
     *
     * @param interceptorList 需要添加的request拦截器
     */
    private static void createOkhttpClient(List<Interceptor> interceptorList) {

        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        //添加拦截器
        if (ListUtil.isNotEmpty(interceptorList)) {
            // Added in list order, which is the order in which OkHttp runs application
            // interceptors.
            for (Interceptor interceptor : interceptorList) {
                mBuilder.interceptors().add(interceptor);
            }
        } else {
            mBuilder.interceptors().add(mDefaultInterceptor);
        }

        boolean needVerifyServer = BrideliaHttpConfigManager.getInstance().getNeedsVerifyHttpsServer();
        if (!needVerifyServer) {
            try {
                mBuilder.sslSocketFactory(createSSLSocketFactory());
                mBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        mHttpClient = mBuilder.build();
    }

    /**
     * 支持添加私有化的参数拦截器，方便设置入参时方式私有化参数
     *
     * @param interceptParams 需要添加的参数
     */
    public void addInterceptorParams(HashMap<String, String> interceptParams) {
        // Unlike the init path, a null map is logged and ignored here.
        if (interceptParams == null) {
            Log.e(TAG, "要添加的参数为空");
            return;
        }
        // New parameters reach the next request without rebuilding the client, because the default
        // interceptor reads this map on every call. A client built from a custom interceptor list
        // does not use them.
        synchronized (mInterceptParams) {
            mInterceptParams.putAll(interceptParams);
        }
    }

    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // SecureRandom 为生成随机数用的
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());

            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return sSLSocketFactory;
    }

    /**
     * 拦截器
     */
    private static Interceptor mDefaultInterceptor = new Interceptor() {
        // Rebuilds the URL with each stored pair appended, so /p?x=1 with {k=v} becomes
        // /p?x=1&k=v. addQueryParameter appends, so a key the request already has ends up twice,
        // and HashMap gives the added pairs no fixed order.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            /**
             * 在构建完请求之后，需要在参数上面添加其他必要参数才可以正式请求到服务器
             */
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
            // Held while iterating so that addInterceptorParams cannot change the map mid-loop and
            // cause a ConcurrentModificationException.
            synchronized (mInterceptParams) {
                Iterator<Map.Entry<String, String>> iterator = mInterceptParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> m = iterator.next();
                    httpUrlBuilder.addQueryParameter(m.getKey(), m.getValue());
                }
            }
            httpUrl = httpUrlBuilder.build();
            Request newRequest = request.newBuilder().url(httpUrl).build();
            Response response = chain.proceed(newRequest);

            // Logged only after proceed returns; if proceed throws, nothing is logged.
            Log.d(TAG, httpUrl.toString());
            return response;
        }
    };

    /**
     * 执行网络请求
     *
     * @param pCall retrofit返回的Call
     */
    public Call doHttpRequest(Call pCall, final IBrideliaOnResultListener brideliaOnResultListener) {

        // Retrofit lets each Call run once, so enqueuing an already executed Call throws
        // IllegalStateException. The Call is returned so it can be cancelled later.
        Call call = pCall;

        Callback<ResponseBody> pCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit routes every HTTP response here, including non-2xx ones whose body() is
                // null; only transport or conversion errors reach onFailure.
                brideliaOnResultListener.onSuccess(response, response.body(), call);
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
     * 执行网络请求
     *
     * @param pObservable retrofit返回的Observable
     */
    public Subscriber doHttpRequest(Observable pObservable, final IBrideliaOnResultListener brideliaOnResultListener) {

        // 设置请求线程和接收线程
        pObservable = pObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread());

        // Through observeOn above, these callbacks run on the Android main thread, while
        // subscribing and unsubscribing happen on the io scheduler. onSuccess gets null for the
        // response and the call because only the emitted value exists.
        Subscriber pSubscriber = new Subscriber() {

            @Override
            public void onNext(Object t) {
                brideliaOnResultListener.onSuccess(null, t, null);
            }

            @Override
            public void onError(Throwable e) {
                // By the RxJava contract the stream ends after onError, so onCompleted does not
                // follow a failure.
                brideliaOnResultListener.onFailure(e, null);
            }

            @Override
            public void onCompleted() {
                brideliaOnResultListener.onCompleted();
            }
        };

        pObservable.subscribe(pSubscriber);
        // Unsubscribing the returned Subscriber, as a delegate's cancelAllRequest does, stops
        // delivery to the listener.
        return pSubscriber;
    }

    /**
     * 创建retrofit
     *
     * @param serviceClass 返回类型
     * @param baseUrl      用于基本的url拼接
     * @return 返回需要创建的retrofit
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {

        // Reads mHttpClient at call time and builds a new Retrofit on each call. Fastjson converts
        // responses, and the RxJava adapter lets service methods return Observables as well as
        // Calls.
        Retrofit.Builder rBuilder = new Retrofit.Builder().client(mHttpClient).baseUrl(baseUrl).addCallAdapterFactory(
                RxJavaCallAdapterFactory.create()).addConverterFactory(FastjsonConverterFactory.create());

        Retrofit retrofit = rBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * 获取url是getUrlForAppValue值的service
     */
    public static <S> S getAppUrlService(Class<S> serviceClass) {

        // Each helper below only picks a base URL from BrideliaHttpConfigValueModel, read when the
        // service is created, so later URL changes need new services.
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForAppValue);
    }

    /**
     * 获取url是getUrlForPublicValue值的service
     */
    public static <S> S getPublicUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForPublicValue);
    }

    /**
     * 获取url是getUrlForResourceValue值的service
     */
    public static <S> S getResourceUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForResourceValue);
    }

    /**
     * 获取url是getUrlForJpushValue值的service
     */
    public static <S> S getJPushUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForJpushValue);
    }

    /**
     * 获取url是getUrlForDealValue值的service
     */
    public static <S> S getDealUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForDealValue);
    }

    /**
     * 获取url是getUrlForTargetValue值的service
     */
    public static <S> S getTargetUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForTargetValue);
    }

    /**
     * 获取url是getUrlForStockValue值的service
     */
    public static <S> S getStockUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForStockValue);
    }

    /**
     * 获取url是getInfoUrlValue值的service
     */
    public static <S> S getWealthHttpUrlService(Class<S> serviceClass) {

        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getInfoUrlValue);
    }

    /**
     * 获取url是httpsUrlValue值的service
     */
    public static <S> S getWealthHttpsUrlService(Class<S> serviceClass) {

        // The only helper here that reads a plain field name instead of a getUrlFor-style one.
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().httpsUrlValue);
    }

    /**
     * 获取自定义url的service
     */
    public static <S> S getCustomUrlService(Class<S> serviceClass, String url) {

        return createService(serviceClass, url);
    }
}
