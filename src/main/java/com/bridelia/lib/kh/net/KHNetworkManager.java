/*
 * Builds and holds one shared OkHttpClient and creates Retrofit service proxies on top of it. A
 * caller first runs one of the init overloads, which set the HTTP environment on
 * BrideliaHttpConfigManager and then rebuild the static builder and client. createService and the
 * per-base-URL helpers read that client, so they depend on init having run first. The map overload
 * keeps a static parameter map that the default interceptor appends as query parameters to each
 * request, and addInterceptorParams can grow that map later. The two doHttpRequest overloads run a
 * Retrofit Call or an RxJava Observable and forward the outcome to an IBrideliaOnResultListener.
 */
package com.bridelia.lib.kh.net;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.util.Log;

import com.bridelia.network.lib.converter.fastjson.FastjsonConverterFactory;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpConfigManager;
import com.bridelia.network.lib.core.BrideliaNetworkManager;
import com.bridelia.network.lib.core.TrustAllHostnameVerifier;
import com.bridelia.network.lib.core.TrustAllManager;
import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;
import com.bridelia.utils.ListUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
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

public class KHNetworkManager extends BrideliaNetworkManager {

    private static final String TAG = "BrideliaNetworkManager";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance; the
     * client and builder below are static, so every instance shares them anyway.
     */
    private static volatile KHNetworkManager networkManager;
    /**
     * Null until an init overload runs; each init replaces it, but services created earlier keep
     * the client they were built with.
     */
    private static OkHttpClient mHttpClient = null;
    private static OkHttpClient.Builder mBuilder = null;
    private static final int TIMEOUT = 30;
    /**
     * Shared by the default interceptor and both writers; each access locks on this map, and
     * entries are only added or overwritten, never removed.
     */
    private static HashMap<String, String> mInterceptParams = new HashMap<>();

    public static KHNetworkManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (networkManager == null) {
            synchronized (KHNetworkManager.class) {
                if (networkManager == null)
                    networkManager = new KHNetworkManager();
            }
        }
        return networkManager;
    }

    @Override
    public void init(HashMap<String, String> interceptParams, BrideliaHttpConfigManager.Type type, AssetManager assetManager) {
        // The environment is set before the client is built because createOkhttpClient reads
        // getNeedsVerifyHttpsServer from this same config manager.
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(type, assetManager);
        createOkhttpClient(interceptParams);
    }

    @Override
    public void init(List<Interceptor> interceptorList, BrideliaHttpConfigManager.Type type, AssetManager assetManager) {
        BrideliaHttpConfigManager.getInstance().setHttpEnvironment(type, assetManager);
        createOkhttpClient(interceptorList);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mHttpClient;
    }

    @Override
    public OkHttpClient.Builder getOkhttpBuilder() {
        return mBuilder;
    }

    /**
     * 新建OKHttpClient
     */
    private static void createOkhttpClient(HashMap<String, String> interceptParams) {
        // Merged rather than replaced, so parameters from an earlier init or addInterceptorParams
        // survive a repeat init; a key given again takes the new value.
        synchronized (mInterceptParams) {
            mInterceptParams.putAll(interceptParams);
        }

        // A fresh builder on each call, so a repeat init drops the timeouts and interceptors set
        // on the previous builder.
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        // Only the default interceptor is installed in this overload; it is what turns
        // mInterceptParams into query parameters.
        mBuilder.interceptors().add(mDefaultInterceptor);

        //信任所有证书
        boolean needVerifyServer = BrideliaHttpConfigManager.getInstance().getNeedsVerifyHttpsServer();
        // When the config says the server need not be verified, the socket factory and hostname
        // verifier are swapped for the trust-all ones; if that throws, the error is logged and the
        // client is still built.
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
     * 新建OKHttpClient
     */
    private static void createOkhttpClient(List<Interceptor> interceptorList) {
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        mBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        // Caller-supplied interceptors replace the default one, so when ListUtil reports entries,
        // mInterceptParams is not applied to requests from this client; otherwise the default
        // interceptor is used.
        if (ListUtil.isNotEmpty(interceptorList)) {
            for (Interceptor interceptor : interceptorList) {
                mBuilder.interceptors().add(interceptor);
            }
        } else {
            mBuilder.interceptors().add(mDefaultInterceptor);
        }


        //信任所有证书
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
     * 添加通用参数到mInterceptParams
     */
    @Override
    public void addInterceptorParams(HashMap<String, String> interceptParams) {
        // Null is logged and ignored; added entries take effect on the next request through the
        // default interceptor, without rebuilding the client.
        if (interceptParams == null) {
            Log.e(TAG, "要添加的参数为空");
        } else {
            synchronized (mInterceptParams) {
                mInterceptParams.putAll(interceptParams);
            }
        }
    }

    /**
     * 默认拦截器
     */
    private static Interceptor mDefaultInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            // Holding the lock while copying entries keeps addInterceptorParams from changing the
            // map mid-iteration. Example: map {token=ab} and request /list?page=2 go out as
            // /list?page=2&token=ab; addQueryParameter appends, so a name already in the URL
            // appears twice.
            synchronized (mInterceptParams) {
                for (Map.Entry<String, String> m : mInterceptParams.entrySet()) {
                    httpUrlBuilder.addQueryParameter(m.getKey(), m.getValue());
                }
            }
            HttpUrl httpUrl = httpUrlBuilder.build();
            Request newRequest = request.newBuilder().url(httpUrl).build();
            Response response = chain.proceed(newRequest);
            // The rewritten URL is logged only after proceed returns, so a request that throws is
            // not logged.
            Log.d(TAG, httpUrl.toString());
            return response;
        }
    };


    /**
     * 创建SSLSocketFactory
     */
    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // A TLS context whose only trust manager is TrustAllManager; on any failure the error
            // is logged and null is returned.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return sSLSocketFactory;
    }

    @Override
    public Call doHttpRequest(Call pCall, final IBrideliaOnResultListener brideliaOnResultListener) {
        Call call = pCall;
        Callback<ResponseBody> pCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // onResponse fires for any HTTP reply, including error status codes, so the
                // listener gets the full Response to check; Retrofit leaves body() null for
                // non-2xx replies.
                brideliaOnResultListener.onSuccess(response, response.body(), call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                brideliaOnResultListener.onFailure(t, call);
            }
        };
        // enqueue runs the call asynchronously; the same Call is returned so the caller can cancel
        // it.
        call.enqueue(pCallback);
        return call;
    }

    @Override
    public Subscriber doHttpRequest(Observable pObservable, final IBrideliaOnResultListener brideliaOnResultListener) {
        // Subscription work and unsubscription run on the io scheduler while results are delivered
        // on the Android main thread, so listener callbacks can touch the UI.
        Observable observable = pObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber pSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                brideliaOnResultListener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                brideliaOnResultListener.onFailure(e, null);
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is reported as a success with no Response or Call, just as
                // onError passes a null Call.
                brideliaOnResultListener.onSuccess(null, o, null);
            }
        };
        observable.subscribe(pSubscriber);
        return pSubscriber;
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {

        // Each call builds a new Retrofit around the current static client, with the RxJava
        // adapter so interface methods may return Observable and Fastjson to convert bodies.
        Retrofit.Builder rBuilder = new Retrofit.Builder()
                .client(mHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastjsonConverterFactory.create());

        return rBuilder.build().create(serviceClass);
    }

    /* 应用相关 */
    public static <S> S getAppUrlService(Class<S> serviceClass) {
        // The helpers below differ only in which base URL field of BrideliaHttpConfigValueModel
        // they pass; the field is read at call time.
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForAppValue);
    }

    /* 公共的url*/
    public static <S> S getPublicUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForPublicValue);
    }

    /* 资源 */
    public static <S> S getResourceUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForResourceValue);
    }

    /* 极光相关 */
    public static <S> S getJPushUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForJpushValue);
    }

    /* 交易相关 */
    public static <S> S getDealUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForDealValue);
    }

    /* 目标相关 */
    public static <S> S getTargetUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForTargetValue);
    }

    /* 股票行情相关 */
    public static <S> S getStockUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getUrlForStockValue);
    }

    /* 金融资讯http相关 */
    public static <S> S getWealthHttpUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().getInfoUrlValue);
    }

    /* 金融资讯https相关 */
    public static <S> S getWealthHttpsUrlService(Class<S> serviceClass) {
        return createService(serviceClass, BrideliaHttpConfigValueModel.instance().httpsUrlValue);
    }

    /* 可自定义域名 */
    public static <S> S getCustomUrlService(Class<S> serviceClass, String url) {
        return createService(serviceClass, url);
    }
}
